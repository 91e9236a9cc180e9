/*
 * Follows a template from the editor to CoverSavingActivity and checks what that screen writes.
 * OutputFlows opens the editor, and a tap on next yields the intent that builds the saving screen.
 * catchGallery captures each PNG written to MediaStore so it can be decoded and measured. Native
 * graphics mode renders real pixels, so width, height and the watermark corner pixel can be
 * checked. tearDown resets the shared Constants fields, since one test switches premium on.
 */
package label.maker.lmprinter.ui.saving

import android.content.Intent
import android.net.Uri
import android.view.View
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.getRotationAngle
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.saving.OutputFlows.catchGallery
import label.maker.lmprinter.ui.saving.OutputFlows.decode
import label.maker.lmprinter.ui.saving.OutputFlows.hasWatermark
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J22: a YouTube post (like a cover, custom size or story) is saved by CoverSavingActivity, re-drawn at its template size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverSavingActivityTest {

    @After
    fun tearDown() = OutputFlows.reset()

    /** The YouTube post template in the editor, its next button tapped: the screen it opens. */
    private fun openCoverSaving(): ActivityController<CoverSavingActivity> {
        val editor = OutputFlows.openEditor("YoutubePosts", "Sublimations")
        editor.findViewById<View>(R.id.nextBtn).performClick()
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(CoverSavingActivity::class.java.name, next.component?.className)
        // The captured intent is replayed into a new controller, so the saving screen receives the
        // editor's extras.
        return Robolectric.buildActivity(CoverSavingActivity::class.java, next).setup()
    }

    @Test
    fun nextOpensCoverSavingWhichSavesAtTheTemplateSizeWithWatermark() {
        // Registered before any save, so every image written to the gallery is captured.
        val gallery = catchGallery()
        val cover = openCoverSaving().get()
        assertEquals(View.VISIBLE, cover.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        val turned = cover.saveModel.stickers.first()
        // After saving, the sticker's own matrix must still read 30 degrees, within 1 degree.
        turned.matrix.postRotate(30f)

        cover.findViewById<View>(R.id.saveLow).performClick()
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("a turned sticker is drawn turned", 30f, turned.matrix.getRotationAngle(), 1f)

        assertEquals("Saving successful", ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one image was written.
        val saved = decode(gallery.single())
        // the YouTube post template is 300 x 300, whatever the editor's size on screen
        assertEquals(300, saved.width)
        assertEquals(300, saved.height)
        // For 300 px the mark is 300/4 = 75 wide with a 75/10 = 7 px margin, so hasWatermark reads
        // the pixel at x = 300-7-75+2 = 220, y = 300-7-2 = 291.
        assertTrue("unpaid: watermark", hasWatermark(saved))
    }

    @Test
    fun highQualityIsPremiumOnlyAndPremiumSavesWithoutWatermark() {
        val gallery = catchGallery()
        val controller = openCoverSaving()
        val cover = controller.get()

        cover.findViewById<View>(R.id.saveHigh).performClick()
        // Without premium, high quality starts the premium screen instead of saving, so nothing
        // reaches the gallery.
        waitUntil("the premium screen") { shadowOf(cover).peekNextStartedActivity() != null }
        assertTrue(shadowOf(cover).nextStartedActivity.component!!.className.startsWith("label.maker.lmprinter.ui.Premium.PremiumActivity"))
        assertTrue(gallery.isEmpty())

        // back from the premium screen as a premium user
        Constants.isPremiumUser = true
        // Pausing and resuming runs the screen's resume handling again, which hides the watermark
        // now that isPremiumUser is set.
        controller.pause().resume()
        assertEquals(View.GONE, cover.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        cover.findViewById<View>(R.id.saveHigh).performClick()
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() != null }

        val saved = decode(gallery.single())
        assertEquals(300, saved.width)
        assertFalse("premium: no watermark", hasWatermark(saved))
    }

    @Test
    fun shareSendsTheWatermarkedImageToAChooser() {
        val gallery = catchGallery()
        val cover = openCoverSaving().get()

        cover.findViewById<View>(R.id.shareBtn).performClick()
        waitUntil("the share chooser") { shadowOf(cover).peekNextStartedActivity() != null }

        // The started intent is a chooser, and the actual send intent is carried inside it as
        // EXTRA_INTENT.
        val send = shadowOf(cover).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is a media content uri, and the single image in the gallery carries
        // the watermark because premium is off.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.toString().startsWith("content://media/"))
        assertTrue(hasWatermark(decode(gallery.single())))
    }
}
