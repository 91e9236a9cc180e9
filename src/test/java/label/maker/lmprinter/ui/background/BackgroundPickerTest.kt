/*
 * Robolectric tests that open the editor, replace the template's background through
 * BackgroundPickerDialog, and check which file path the StickerView's background model ends up
 * with. open() must run first in each test because it fills the editor and stickerView fields that
 * every helper reads. pick() and openPicker() drive the dialog through its button and recyclers.
 * The tests compare the background ImageView's drawable by identity to tell when a new background
 * has actually been applied.
 */
package label.maker.lmprinter.ui.background

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.editing.ContentTestSupport.answerCrop
import label.maker.lmprinter.ui.editing.ContentTestSupport.clickItem
import label.maker.lmprinter.ui.editing.ContentTestSupport.idle
import label.maker.lmprinter.ui.editing.ContentTestSupport.openEditor
import label.maker.lmprinter.ui.editing.ContentTestSupport.picture
import label.maker.lmprinter.ui.editing.ContentTestSupport.waitFor
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.stickerView.StickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J17: the template's background replaced from BackgroundPickerDialog, in the editor on Labels/Wedding/1. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPickerTest {

    /**
     * Set by open() in each test; reading it before open() throws because it is lateinit.
     */
    private lateinit var editor: EditingActivity
    private lateinit var stickerView: StickerView

    @After
    fun unsetPremium() {
        // isPremiumUser is a global flag that backgroundsPastTheThirdNeedPremium turns on, so it
        // is reset here to stop later tests running as a paying user.
        Constants.isPremiumUser = false
    }

    @Test
    fun picksAColourAGradientAndADownloadedImage() {
        open()
        pick(tab = 0, item = 0)
        // A colour has no stored asset, so picking one leaves a generated file whose path starts
        // with CustomStickers/.
        assertTrue(stickerView.backgroundModel.imagePath.startsWith("CustomStickers/"))
        val colour = stickerView.backgroundModel.imagePath

        pick(tab = 1, item = 0)
        assertTrue(stickerView.backgroundModel.imagePath.startsWith("CustomStickers/"))
        // The gradient also lands under CustomStickers/, but under a different path from the
        // colour picked before it.
        assertTrue(stickerView.backgroundModel.imagePath != colour)

        pick(tab = 2, item = 1)
        // Paper item 1 (the second card) maps to 2.png, and the file must have been downloaded
        // into storagePath.
        assertEquals("Backgrounds/Paper/2.png", stickerView.backgroundModel.imagePath)
        assertTrue(File(Properties.storagePath, "Backgrounds/Paper/2.png").exists())
    }

    @Test
    fun picksAGalleryImageThroughTheCropper() {
        open()
        val picker = openPicker()
        picker.requireView().findViewById<View>(R.id.cameraIconBgPickerDialog).performClick()
        idle()
        // answerCrop hands picture() back to the editor as the cropper's result, as if the user
        // had cropped a gallery image.
        answerCrop(editor, picture())

        // The new path is polled because it only appears once the cropped image has been saved.
        waitFor { stickerView.backgroundModel.imagePath.startsWith("CustomStickers/") }
        assertTrue(File(Properties.storagePath, stickerView.backgroundModel.imagePath).exists())
    }

    @Test
    fun backgroundsPastTheThirdNeedPremium() {
        open()
        val before = background().drawable
        val items = openPicker().requireView().findViewById<RecyclerView>(R.id.itemsRecycler)
        // Clicks are only valid once all 8 cards of the first tab are in the adapter.
        waitFor { items.adapter?.itemCount == 8 }

        // Position 3 is the fourth card, the first one past the free three: a free user is sent to
        // the premium screen and the background drawable stays the same object.
        clickItem(items, 3, R.id.bgCard)
        assertEquals(PremiumActivityWSubsAB::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertEquals(before, background().drawable)

        Constants.isPremiumUser = true
        // The same card now applies without a premium screen, because the flag was set just
        // before.
        clickItem(items, 3, R.id.bgCard)
        waitFor { background().drawable !== before }
        assertTrue(stickerView.backgroundModel.imagePath.startsWith("CustomStickers/"))
    }

    private fun open() {
        editor = openEditor()
        stickerView = editor.findViewById(R.id.sticker_view)
    }

    /**
     * The StickerView's background ImageView is the child tagged 1212.
     */
    private fun background() = stickerView.findViewWithTag<ImageView>(1212)

    private fun openPicker(): BackgroundPickerDialog {
        editor.findViewById<View>(R.id.background_flex).performClick()
        idle()
        // single() fails the test if the button opened no picker or more than one.
        return editor.supportFragmentManager.fragments.filterIsInstance<BackgroundPickerDialog>().single()
    }

    // Opens the picker, picks the tab (Colors, Gradients, Paper) and the background, and waits for it to show
    private fun pick(tab: Int, item: Int) {
        // Taken before the dialog opens so that the wait below can detect a new drawable by
        // reference.
        val before = background().drawable
        val root = openPicker().requireView()
        val items = root.findViewById<RecyclerView>(R.id.itemsRecycler)
        waitFor { items.adapter != null }
        clickItem(root.findViewById(R.id.tabsRecycler), tab)
        clickItem(items, item, R.id.bgCard)
        // Waits for both the new drawable and the dialog's dismissal, so the next pick() opens a
        // fresh dialog rather than finding the old one.
        waitFor { background().drawable !== before && editor.supportFragmentManager.fragments.none { it is BackgroundPickerDialog } }
        assertNotSame(before, background().drawable)
    }
}
