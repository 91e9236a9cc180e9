/*
 * Drives the label's saving screen and the screens it opens through Robolectric, from a click on
 * the editor's next button through to saved images, a share chooser, print output and a PDF sheet.
 * Every test starts from openSavingScreen. Writes to the gallery are caught with catchGallery, and
 * asynchronous work is awaited with waitUntil. The two shadows cover what Robolectric lacks:
 * RecordingPrintManager keeps each adapter passed to print, and PageImagePdfDocument lets that
 * adapter write a real PDF. tearDown clears the static state after each test.
 */
package label.maker.lmprinter.ui.saving

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.createPdf.CreatePdfActivity
import label.maker.lmprinter.ui.createPdf.PdfSettingsActivity
import label.maker.lmprinter.ui.saving.OutputFlows.catchGallery
import label.maker.lmprinter.ui.saving.OutputFlows.decode
import label.maker.lmprinter.ui.saving.OutputFlows.hasWatermark
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J21: the label's saving screen, opened by the editor's next button, and the PDF layout screen it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SavingActivityTest.RecordingPrintManager::class, PageImagePdfDocument::class])
class SavingActivityTest {

    /** Android's print service is not in Robolectric: this keeps what the app hands to PrintManager. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        /**
         * Records the adapter and returns no job, so the test calls the adapter itself instead of
         * going through a print service.
         */
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed += documentAdapter
            return null
        }

        companion object {
            /**
             * Kept static so tests can read it without a handle on the shadow instance; it
             * outlives each test until tearDown clears it.
             */
            val printed = mutableListOf<PrintDocumentAdapter>()
        }
    }

    @After
    fun tearDown() {
        // Both resets run after every test, so one test's gallery captures or recorded adapters
        // never reach the next.
        OutputFlows.reset()
        RecordingPrintManager.printed.clear()
    }

    /** A Kitchen label in the editor, its next button tapped: the saving screen it opens. */
    private fun openSavingScreen(): SavingActivity {
        val editor = OutputFlows.openEditor("Kitchen", "Labels")
        editor.findViewById<View>(R.id.nextBtn).performClick()
        // Taking the next started intent consumes it, and the assertion fails if next opened some
        // other screen.
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(SavingActivity::class.java.name, next.component?.className)
        // setup carries the activity through create, start and resume, passing along the editor's
        // intent and its extras.
        return Robolectric.buildActivity(SavingActivity::class.java, next).setup().get()
    }

    /**
     * Clicks the group's child at this index; the tests use 0 for low quality and 1 for high.
     */
    private fun choose(saving: Activity, position: Int) {
        (saving.findViewById<SegmentedButtonGroup>(R.id.saveQualityBtnGroup).getChildAt(position)).performClick()
    }

    @Test
    fun nextOpensSavingScreenAndLowQualityGoesToGalleryWithWatermark() {
        // Set up before the screen opens so that any save it makes is captured.
        val gallery = catchGallery()
        val saving = openSavingScreen()
        val label = Constants.saveTemplateModel!!.bitmap!!
        assertEquals(View.VISIBLE, saving.findViewById<View>(R.id.watermarkSaveActivity).visibility)

        choose(saving, 0)
        saving.findViewById<View>(R.id.saveToGalleryBtn).performClick()
        // Saving runs off the click, so the test polls until a toast shows.
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Saving successful", ShadowToast.getTextOfLatestToast())
        // single fails if there were zero inserts or more than one.
        val row = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertTrue(row.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("Label_\\d+\\.png")))
        val saved = decode(gallery.single())
        assertEquals(label.width, saved.width)
        assertEquals(label.height, saved.height)
        // The watermark is drawn on the saved copy only; the next check shows the template's own
        // bitmap stays unmarked.
        assertTrue("unpaid: the watermark is on the saved label", hasWatermark(saved))
        assertFalse(hasWatermark(label))
    }

    @Test
    fun highQualityIsPremiumOnly() {
        val gallery = catchGallery()
        val saving = openSavingScreen()

        choose(saving, 1)
        saving.findViewById<View>(R.id.saveToGalleryBtn).performClick()
        // peek leaves the intent queued so that the next line can take it.
        waitUntil("the premium screen") { shadowOf(saving).peekNextStartedActivity() != null }

        assertTrue(shadowOf(saving).nextStartedActivity.component!!.className.startsWith("label.maker.lmprinter.ui.Premium.PremiumActivity"))
        // A non-premium high-quality request opens the premium screen and writes nothing.
        assertTrue(gallery.isEmpty())
    }

    @Test
    fun premiumSavesWithoutWatermarkAndHighQualityAtTheTemplateSize() {
        // Set before the screen opens, since the visibility check below expects the watermark to
        // be already gone when it is created.
        Constants.isPremiumUser = true
        val gallery = catchGallery()
        val saving = openSavingScreen()
        val label = Constants.saveTemplateModel!!.bitmap!!
        assertEquals(View.GONE, saving.findViewById<View>(R.id.watermarkSaveActivity).visibility)

        // No choice is clicked, so this save uses the default selection, which the wait below
        // names low quality.
        saving.findViewById<View>(R.id.saveToGalleryBtn).performClick()
        // Counting toasts tells the first save apart from the second.
        waitUntil("the low quality image") { ShadowToast.shownToastCount() == 1 }
        val low = decode(gallery[0])
        assertEquals(label.width, low.width)
        assertFalse("premium: no watermark", hasWatermark(low))

        choose(saving, 1)
        saving.findViewById<View>(R.id.saveToGalleryBtn).performClick()
        waitUntil("the high quality image") { ShadowToast.shownToastCount() == 2 }
        // High quality is sized to the template rather than to the label bitmap.
        val high = decode(gallery[1])
        // the Kitchen template is 300 x 200
        assertEquals(300, high.width)
        assertEquals(200, high.height)
        assertFalse(hasWatermark(high))
    }

    @Test
    fun shareSendsTheSavedImageToAChooser() {
        val gallery = catchGallery()
        val saving = openSavingScreen()

        saving.findViewById<View>(R.id.shareBtn).performClick()
        waitUntil("the share chooser") { shadowOf(saving).peekNextStartedActivity() != null }

        val chooser = shadowOf(saving).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared Uri is a row under the images collection; trimming the last segment, as in
        // ".../media/42", leaves the collection Uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), stream.toString().substringBeforeLast('/'))
        assertTrue("the shared image was written", gallery.single().size() > 0)
    }

    @Test
    fun printHandsPrintManagerAnAdapterThatWritesTheLabelAsPdf() {
        val saving = openSavingScreen()
        saving.findViewById<View>(R.id.printBtn).performClick()
        waitUntil("the print job") { RecordingPrintManager.printed.isNotEmpty() }

        val adapter = RecordingPrintManager.printed.single()
        var pages: Array<out PageRange>? = null
        // Layout is done before write, in the print framework's order; the old attributes,
        // cancellation signal and extras are null, and the result callback ignores everything.
        adapter.onLayout(null, PrintAttributes.Builder().build(), null, object : PrintDocumentAdapter.LayoutResultCallback() {}, null)
        val out = File(saving.cacheDir, "printed.pdf")
        // The descriptor is closed when use ends, so the assertion below passes only if onWrite
        // reports back before it returns.
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).use { fd ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(written: Array<out PageRange>) { pages = written }
            })
        }
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), pages)
        // ISO-8859-1 maps each byte to one char, so compressed image bytes cannot break the text
        // search.
        val pdf = String(out.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        val label = saving.savingBitmap!!
        // PageImagePdfDocument writes each MediaBox from its bitmap's size, so this finds a page
        // the size of savingBitmap.
        assertTrue("one page the label's size", pdf.contains("/MediaBox [0 0 ${label.width} ${label.height}]"))
    }

    @Test
    fun createPdfLaysTheLabelOutOnTheChosenPaperInTheChosenUnit() {
        val gallery = catchGallery()
        val saving = openSavingScreen()
        saving.findViewById<View>(R.id.createPdfBtn).performClick()
        val pdfIntent = shadowOf(saving).nextStartedActivity
        assertEquals(CreatePdfActivity::class.java.name, pdfIntent.component?.className)
        val pdf = Robolectric.buildActivity(CreatePdfActivity::class.java, pdfIntent).setup()
        // A fresh layout screen shows A4 and inches.
        waitUntil("the A4 sheet") { pdf.get().findViewById<android.widget.TextView>(R.id.paperLabel).text.toString() == "A4" }
        assertTrue(pdf.get().findViewById<android.widget.TextView>(R.id.widthLabel).text.endsWith(" in"))

        pdf.get().findViewById<View>(R.id.settingsBtn).performClick()
        val settingsIntent = shadowOf(pdf.get()).nextStartedActivity
        assertEquals(PdfSettingsActivity::class.java.name, settingsIntent.component?.className)
        val settings = Robolectric.buildActivity(PdfSettingsActivity::class.java, settingsIntent).setup().get()
        // After these two taps, the layout screen is expected to show Letter and centimetres.
        settings.findViewById<View>(R.id.groupSize2).performClick()
        settings.findViewById<View>(R.id.groupUnit1).performClick()
        settings.finish()
        // Pausing and resuming repeats what happens when the user returns from settings.
        pdf.pause().resume()
        waitUntil("the Letter sheet") { pdf.get().findViewById<android.widget.TextView>(R.id.paperLabel).text.toString() == "Letter" }

        assertTrue(pdf.get().findViewById<android.widget.TextView>(R.id.widthLabel).text.endsWith(" cm"))
        val sheet = pdf.get().findViewById<ViewGroup>(R.id.recycler)
        // More than one child means the labels are tiled on the sheet.
        assertTrue("labels laid out on the sheet", sheet.childCount > 1)
        pdf.get().findViewById<View>(R.id.downloadBtn).performClick()
        waitUntil("the sheet saved") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saving successful", ShadowToast.getTextOfLatestToast())
        // The sheet download is the only gallery write in this test.
        assertEquals(1, gallery.size)
    }
}
