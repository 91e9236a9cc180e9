/*
 * Exercises EditingActivity under Robolectric on the Wedding/2 template. Each test opens the
 * editor through openEditor, which fetches the template files, reads its JSON and starts the
 * editor from a plain host activity. The tests then act as a user would: they send touch events to
 * the sticker view, pick entries from the sticker popup menu and type into the change-text dialog.
 * They check the sticker list, texts, positions and indexes. The draft tests read the Room
 * database through a LiveData observer, and the database singleton is destroyed after each test.
 */
package label.maker.lmprinter.ui.editing

import android.app.Activity
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.draft.model.DraftModel
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.LabelTemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The editor opened on the stand-in template Labels/Wedding/2 the way TemplateUtils opens it. */
@RunWith(RobolectricTestRunner::class)
class EditingActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // Dropping the singleton makes the next test's getInstance build a new database for that
        // test's application.
        AppDatabase.destroyInstance()
    }

    @Test
    fun rendersBackgroundImageAndTextStickersAndScrollablePlaceholder() {
        val stickerView = openEditor().findViewById<StickerView>(R.id.sticker_view)

        val background = stickerView.findViewWithTag<android.widget.ImageView>(1212)
        assertNotNull(background.drawable)
        // The view tagged 1212 is stretched to the sticker view's width.
        assertEquals(stickerView.width, background.layoutParams.width)
        val placeholder = stickerView.findViewWithTag<ScrollStickerView>("photo")
        // An empty placeholder shows its picker view.
        assertNotNull(placeholder.findViewWithTag<View>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG))
        val image = stickerView.stickers.filterIsInstance<DrawableSticker>().single()
        assertEquals("sticker", image.id)
        assertNotNull(image.drawable)
        assertEquals(listOf("Save the Date", "Anna & Tom"), texts(stickerView))
        // Indexes run from 1 in list order.
        assertEquals(listOf(1, 2, 3), stickerView.stickers.map { it.index })
    }

    @Test
    fun addsATextStickerAndChangesItsText() {
        val editor = openEditor()
        val stickerView = editor.findViewById<StickerView>(R.id.sticker_view)

        // The new text sticker is appended last and takes the next index, 4 after the template's 1
        // to 3.
        editor.findViewById<View>(R.id.text_flex).performClick()
        typeInTextDialog(editor, "Best Before")
        val added = stickerView.stickers.last() as TextSticker
        assertEquals("Best Before", added.stickerText)
        assertEquals(4, added.index)

        // A tap on a sticker opens its popup menu, which clickMenuItem reads from the latest popup
        // window.
        tap(stickerView, centre(added))
        clickMenuItem("Change text")
        // The dialog opens filled with the sticker's current text.
        assertEquals("Best Before", textDialogField(editor).text.toString())
        typeInTextDialog(editor, "Use By")
        assertEquals("Use By", added.stickerText)

        tap(stickerView, centre(added))
        clickMenuItem("Change text")
        // Confirming an empty text keeps the old text and adds no sticker, so the count stays at
        // 4.
        typeInTextDialog(editor, "")
        assertEquals("Use By", added.stickerText)
        assertEquals(4, stickerView.stickers.size)
    }

    @Test
    fun movesDuplicatesResetsAndDeletesASticker() {
        val stickerView = openEditor().findViewById<StickerView>(R.id.sticker_view)
        val image = stickerView.stickers.filterIsInstance<DrawableSticker>().single()
        val start = centre(image)

        // A drag of 40 by 30 moves the centre by the same amount, within half a pixel.
        drag(stickerView, start, 40f, 30f)
        assertEquals(start.x + 40f, centre(image).x, 0.5f)
        assertEquals(start.y + 30f, centre(image).y, 0.5f)

        tap(stickerView, centre(image))
        clickMenuItem("Reset")
        // Reset puts the sticker back where the template placed it, within one pixel.
        assertEquals(start.x, centre(image).x, 1f)
        assertEquals(start.y, centre(image).y, 1f)

        tap(stickerView, centre(image))
        clickMenuItem("Duplicate")
        val copy = stickerView.stickers.last() as DrawableSticker
        assertEquals(4, stickerView.stickers.size)
        // The copy is placed 10 pixels right of the original and takes index 4.
        assertEquals(centre(image).x + 10f, centre(copy).x, 0.5f)
        assertEquals(4, copy.index)
        // the copy has a drawable of its own: fading it leaves the original as it was
        val alpha = image.getCurrentAlpha()
        copy.setAlpha(60)
        assertEquals(alpha, image.getCurrentAlpha())
        // a copied text keeps the original's place
        val title = stickerView.stickers.filterIsInstance<TextSticker>().first()
        // cloneSticker is called afresh for each coordinate, so each call makes a new copy.
        assertEquals(title.x, title.cloneSticker(stickerView.context).x)
        assertEquals(title.y, title.cloneSticker(stickerView.context).y)

        // the copy lies on top, so the tap picks it
        tap(stickerView, centre(image))
        clickMenuItem("Delete")
        // Only the copy is removed; the original stays.
        assertFalse(stickerView.stickers.contains(copy))
        assertTrue(stickerView.stickers.contains(image))
    }

    @Test
    fun layersReorderHideAndDeleteStickers() {
        val editor = openEditor()
        val stickerView = editor.findViewById<StickerView>(R.id.sticker_view)
        // The template's three stickers, named in their list order at opening.
        val (image, title, names) = stickerView.stickers.toList()

        editor.findViewById<View>(R.id.layersBtn).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = findList(dialog.window!!.decorView)!!
        // One row for each sticker.
        assertEquals(3, list.adapter!!.itemCount)

        // Row 1 is the title, so its eye button hides that sticker and shows the hidden overlay on
        // the row.
        row(list, 1).findViewById<View>(R.id.visibleBtn).performClick()
        idle()
        assertTrue(title.isHidden)
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.visibilityHiddenLayer).visibility)

        // drag the first row's handle below the second row
        val row = row(list, 0)
        val handle = row.findViewById<View>(R.id.dragBtn)
        val x = handle.left + handle.width / 2f
        val y = row.top + row.height / 2f
        // The handle is pressed at the row's middle and moved in two steps of 0.8 row heights,
        // ending past the second row. The first two stickers swap places.
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        touch(list, MotionEvent.ACTION_MOVE, x, y + row.height * 0.8f)
        touch(list, MotionEvent.ACTION_MOVE, x, y + row.height * 1.6f)
        touch(list, MotionEvent.ACTION_UP, x, y + row.height * 1.6f)
        idle()
        assertEquals(listOf(title, image, names), stickerView.stickers)

        // After the swap row 2 holds names, and deleting it takes it out of the sticker view at
        // once.
        row(list, 2).findViewById<View>(R.id.deleteBtn).performClick()
        idle()
        assertEquals(listOf(title, image), stickerView.stickers)

        dialog.dismiss()
        idle()
        // Once the dialog is closed, the indexes follow the new order, with the title before the
        // image.
        assertTrue(title.index < image.index)
    }

    @Test
    fun resetsTheTemplateThenSavesADraftOnLeaving() {
        val editor = openEditor()
        val stickerView = editor.findViewById<StickerView>(R.id.sticker_view)
        // The first text sticker; deleting it leaves two.
        val title = stickerView.stickers[1]
        tap(stickerView, centre(title))
        clickMenuItem("Delete")
        assertEquals(2, stickerView.stickers.size)

        editor.findViewById<View>(R.id.resetBtn).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reset loads the template again, so this uses the same wait as opening does, and the
        // deleted title comes back.
        waitFor { stickerView.stickers.size == 3 && stickerView.findViewWithTag<View>(1212) != null }
        assertEquals(listOf("Save the Date", "Anna & Tom"), texts(stickerView))
        assertNotNull(stickerView.findViewWithTag<View>("photo"))

        editor.findViewById<View>(R.id.backBtn).performClick()
        idle()
        // saveBtn in the leaving dialog finishes the editor; the draft reaches the database only
        // later, so waitForDraft polls for it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBtn).performClick()
        assertTrue(editor.isFinishing)
        val draft = waitForDraft()
        // The draft keeps the category and file it was opened from.
        assertEquals(CategoryTemplatedModel("Wedding", "2"), draft.category)
        assertEquals(5, draft.stickers.size)
        // The file named by draft.image is written under Drafts in the storage path.
        assertTrue(File(Properties.storagePath, "Drafts/" + draft.image).exists())
    }

    @Test
    fun leavingWithoutSavingStoresNoDraft() {
        val editor = openEditor()

        editor.findViewById<View>(R.id.backBtn).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.notBtn).performClick()
        idle()
        assertTrue(editor.isFinishing)
        var drafts: List<DraftModel>? = null
        // getAll is LiveData; observeForever needs no lifecycle, and its first value, even an
        // empty list, ends the wait.
        AppDatabase.getInstance(app).daoDrafts().getAll().observeForever { drafts = it }
        waitFor { drafts != null }
        assertEquals(0, drafts!!.size)
    }

    @Test
    fun editorClosesWithoutATemplate() {
        // With no shared template set, the editor must finish during its own setup.
        Constants.templateModel = null
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        assertTrue(editor.isFinishing)
    }

    // Downloads and extracts the template from the stand-in bucket, then starts the editor as TemplateUtils does
    private fun openEditor(): EditingActivity {
        AWSClient.shared.initClient(app) // as MainActivity does on start
        val category = CategoryTemplatedModel("Wedding", "2")
        var fetched: Boolean? = null
        FileManager.shared.fetchTemplate(category, object : FileManager.StorageFileListener {
            // fetched stays null until the listener answers, and onError counts as failure, so the
            // assert below fails the test instead of waiting on.
            override fun onCompletion(success: Boolean) { fetched = success }
            override fun onProgress(progress: Long) {}
            override fun onError(title: String, message: String) { fetched = false }
        }, app, "Labels")
        waitFor { fetched != null }
        assertTrue(fetched!!)
        // The fetched Wedding/2/2.json is parsed into the model that startEditing receives.
        val json = FileManager.shared.readJsonFile(File(Properties.storagePath, "Wedding/2/2.json"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.startEditing(TemplateViewModel.fromTemplate(LabelTemplateModel.fromJson(json), category))
        // The intent the host started is used to build the editor, as the activity stack would.
        val intent = shadowOf(host).nextStartedActivity
        val editor = Robolectric.buildActivity(EditingActivity::class.java, intent).setup().get()
        val stickerView = editor.findViewById<StickerView>(R.id.sticker_view)
        waitFor { stickerView.stickers.size == 3 && stickerView.findViewWithTag<View>(1212) != null }
        return editor
    }

    private fun waitForDraft(): DraftModel {
        var drafts: List<DraftModel>? = null
        AppDatabase.getInstance(app).daoDrafts().getAll().observeForever { drafts = it }
        // Waits for at least one draft; single fails if more than one was saved.
        waitFor { !drafts.isNullOrEmpty() }
        return drafts!!.single()
    }

    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun texts(view: StickerView) = view.stickers.filterIsInstance<TextSticker>().map { it.stickerText }

    /**
     * The last ChangeTextDialogFragment is the one shown most recently; its view holds the field.
     */
    private fun textDialogField(editor: EditingActivity): EditText =
        editor.supportFragmentManager.fragments.filterIsInstance<ChangeTextDialogFragment>().last()
            .requireView().findViewById(R.id.textEdit)

    private fun typeInTextDialog(editor: EditingActivity, text: String) {
        idle()
        val field = textDialogField(editor)
        field.setText(text)
        (field.rootView.findViewById<View>(R.id.doneBtn)).performClick()
        idle()
    }

    private fun clickMenuItem(text: String) {
        // The popup's content is read as a ViewGroup of TextViews; first fails if no item has that
        // exact text.
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == text }.performClick()
        idle()
    }

    private fun centre(sticker: Sticker) = PointF().also { sticker.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }

    private fun tap(view: View, at: PointF) {
        touch(view, MotionEvent.ACTION_DOWN, at.x, at.y)
        touch(view, MotionEvent.ACTION_UP, at.x, at.y)
        idle()
    }

    private fun drag(view: View, from: PointF, dx: Float, dy: Float) {
        // Down, a halfway move, the full move, then up at the end, so the sticker view sees a path
        // rather than a jump.
        touch(view, MotionEvent.ACTION_DOWN, from.x, from.y)
        touch(view, MotionEvent.ACTION_MOVE, from.x + dx / 2, from.y + dy / 2)
        touch(view, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy)
        touch(view, MotionEvent.ACTION_UP, from.x + dx, from.y + dy)
        idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * The first RecyclerView in depth-first order, the view itself included.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    // runs the main looper, letting half a second pass for animations
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Polls like ContentTestSupport.waitFor, but each round advances the looper by half a second,
     * so a full wait moves the clock up to 125 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
