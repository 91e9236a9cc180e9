/*
 * Covers adding content in the editor: elements from the stickers dialog, the free-element limit
 * for users who are not premium, gallery and placeholder pictures through the cropper, and three
 * kinds of text art. Each test opens a Wedding template through ContentTestSupport and keeps the
 * editor and its sticker view in fields. It then drives the dialogs by clicking their buttons and
 * the items of their nested lists. Constants.isPremiumUser and Constants.freeSticker are shared,
 * so the @After puts back false and 3.
 */
package label.maker.lmprinter.ui.editing

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.editing.ContentTestSupport.answerCrop
import label.maker.lmprinter.ui.editing.ContentTestSupport.clickItem
import label.maker.lmprinter.ui.editing.ContentTestSupport.idle
import label.maker.lmprinter.ui.editing.ContentTestSupport.openEditor
import label.maker.lmprinter.ui.editing.ContentTestSupport.picture
import label.maker.lmprinter.ui.editing.ContentTestSupport.waitFor
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J16 (elements, gallery images, placeholder images) and J18 (text art) in the editor, on the stand-in templates. */
@RunWith(RobolectricTestRunner::class)
class EditingContentTest {

    /**
     * Set by open, which every test calls first.
     */
    private lateinit var editor: EditingActivity
    private lateinit var stickerView: StickerView

    @After
    fun restoreConfig() {
        Constants.isPremiumUser = false
        // elementsPastTheFreeOnesNeedPremium lowers this to 1.
        Constants.freeSticker = 3
    }

    @Test
    fun addsAnElementFromTheStickersDialog() {
        open()
        // Position 0 of the first category page.
        clickElement(openDialog<StickersDialogFragment>(R.id.stickers_flex), 0)

        waitFor { stickerView.stickers.size == 4 }
        val element = stickerView.stickers.last() as DrawableSticker
        // The element keeps its asset path and, as the fourth sticker, takes index 4; the dialog
        // closes after the pick.
        assertEquals("/Elements/Abstract/Dots/1/1.png", element.drawablePath)
        assertNotNull(element.drawable)
        assertEquals(4, element.index)
        assertTrue(editor.supportFragmentManager.fragments.none { it is StickersDialogFragment })
    }

    @Test
    fun elementsPastTheFreeOnesNeedPremium() {
        Constants.freeSticker = 1 // as the remote config may set it
        open()
        val dialog = openDialog<StickersDialogFragment>(R.id.stickers_flex)

        // With freeSticker at 1, position 1 is past the free elements, so the click starts the
        // premium screen and adds nothing.
        clickElement(dialog, 1)
        assertEquals(PremiumActivityWSubsAB::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertEquals(3, stickerView.stickers.size)

        Constants.isPremiumUser = true
        // In the same dialog, now as a premium user, the click adds the element.
        clickElement(dialog, 1)
        waitFor { stickerView.stickers.size == 4 }
        assertEquals("/Elements/Abstract/Dots/2/2.png", (stickerView.stickers.last() as DrawableSticker).drawablePath)
    }

    @Test
    fun addsAGalleryImageThroughTheCropper() {
        open()
        // The import button in the stickers dialog opens the cropper that answerCrop replies to.
        openDialog<StickersDialogFragment>(R.id.stickers_flex).requireView().findViewById<View>(R.id.importBtnStickers).performClick()
        idle()
        answerCrop(editor, picture())

        waitFor { stickerView.stickers.size == 4 }
        val added = stickerView.stickers.last() as DrawableSticker
        // The cropped picture is stored under CustomStickers in the storage path, and the
        // sticker's path points there.
        assertTrue(added.drawablePath.startsWith("CustomStickers/"))
        assertTrue(File(Properties.storagePath, added.drawablePath).exists())
    }

    @Test
    fun replacesThePlaceholderImageThroughTheCropper() {
        // Template 2 has the placeholder tagged photo.
        open("2")
        val placeholder = stickerView.findViewWithTag<ScrollStickerView>("photo")
        placeholder.findViewWithTag<View>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG).performClick()
        idle()
        answerCrop(editor, picture())

        // The placeholder's current sticker takes the cropped picture, and the picker view is
        // removed.
        waitFor { placeholder.currentSticker?.drawablePath?.startsWith("CustomStickers/") == true }
        assertNotNull(placeholder.currentSticker?.drawable)
        assertNull(placeholder.findViewWithTag<View>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG))
    }

    @Test
    fun addsDuoNeonAndMonogramTextArt() {
        open()
        // Duo art adds two text stickers, SWEET and home, after the template's three.
        pickTextArt(0)
        waitFor { stickerView.stickers.size == 5 }
        assertEquals(listOf("SWEET", "home"), stickerView.stickers.drop(3).map { (it as TextSticker).stickerText })

        // Neon adds one text sticker, and Monograms adds one image sticker.
        pickTextArt(1)
        waitFor { stickerView.stickers.size == 6 }
        assertEquals("Neon", (stickerView.stickers.last() as TextSticker).stickerText)

        pickTextArt(2)
        waitFor { stickerView.stickers.size == 7 }
        assertEquals("/TextArts/Monograms/Classic/1/1.png", (stickerView.stickers.last() as DrawableSticker).drawablePath)

        // its fonts gone and the network down, the duo text ends its wait with a message
        val fonts = FontModel.load(false).filter { it.exists }
        assertTrue(fonts.isNotEmpty())
        // With every downloaded font deleted and no active network, duo art can no longer get its
        // fonts.
        fonts.forEach { File(Properties.storagePath, it.path).deleteRecursively() }
        shadowOf(editor.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Clears older toasts so the wait sees only the new one.
        ShadowToast.reset()
        pickTextArt(0)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(editor.getString(R.string.please_check_your_internet_connection_and_try_again), ShadowToast.getTextOfLatestToast())
        // The waiting dialog is closed after the message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun open(file: String = "1") {
        editor = openEditor("Wedding", file)
        stickerView = editor.findViewById(R.id.sticker_view)
    }

    /**
     * The reified T filters fragments by type; single fails if the button opened none or more than
     * one.
     */
    private inline fun <reified T : DialogFragment> openDialog(button: Int): T {
        editor.findViewById<View>(button).performClick()
        idle()
        return editor.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    // Clicks an element of the first category page of the dialog
    private fun clickElement(dialog: StickersDialogFragment, position: Int) {
        val pages = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Waits for the first page to be bound. Its item holds its own RecyclerView of elements,
        // and the click lands on the item's bgCard.
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        clickItem(pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.recycler), position, R.id.bgCard)
    }

    // Opens the text art dialog, picks the kind (Duo, Neon, Monograms) and its first text art
    private fun pickTextArt(kind: Int) {
        val root = openDialog<TextArtDialogFragment>(R.id.neon_flex).requireView()
        (root.findViewById<ViewGroup>(R.id.segmentio)).getChildAt(kind).performClick()
        idle()
        val pages = root.findViewById<RecyclerView>(R.id.recycler)
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        clickItem(pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.recycler), 0, R.id.bgCard)
        // Waiting for the dialog to close keeps the next pickTextArt's single from finding two
        // dialogs.
        waitFor { editor.supportFragmentManager.fragments.none { it is TextArtDialogFragment } }
    }
}
