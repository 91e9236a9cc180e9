/*
 * Robolectric tests of the drafts list on the home screen. Each test stores one draft in a fresh
 * AppDatabase and then opens MainContainerActivity on the drafts screen. Tapping the draft shows a
 * dialog: editing rebuilds Constants.templateModel from the draft and starts EditingActivity,
 * while deleting empties the list. The database singleton is destroyed before and after each test
 * so that no rows or open connections carry over.
 */
package label.maker.lmprinter.ui.draft

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.draft.model.DraftModel
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DraftsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainContainerActivity

    @Before
    fun setUp() {
        Constants.templateModel = null
        // Drops any database instance left by another test, so getInstance below creates a new
        // one.
        AppDatabase.destroyInstance()
        // a draft as the editor saves it on leaving
        val draft = DraftModel().apply {
            category = CategoryTemplatedModel("Wedding", "1")
            image = "draft1.png"
            size = CGSize(300.0, 300.0)
            stickers = mutableListOf(ImageModel().apply { imagePath = "/Wedding/1/bg.png" })
        }
        // The insert runs on its own thread, and join() holds setUp until it is done.
        thread { AppDatabase.getInstance(app).daoDrafts().insert(draft) }.join()

        val intent = Intent(app, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
        activity = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() {
        AppDatabase.getInstance(app).close()
        // Closed and then cleared, so the next test's getInstance does not reuse a closed
        // database.
        AppDatabase.destroyInstance()
    }

    private fun tapTheDraftAndChoose(button: Int) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The list fills asynchronously, so the test polls until row 0 has a view holder.
        waitUntil("the draft in the list") { recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, recycler.adapter!!.itemCount)
        // With one draft, the "no drafts" text must be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noDraftsFoundText).visibility)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a row opens a dialog, and the given button id chooses between edit and delete.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    @Test
    fun aDraftReopensInTheEditorWithItsStickers() {
        tapTheDraftAndChoose(R.id.editBtn)

        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val template = Constants.templateModel!!
        assertEquals(CategoryTemplatedModel("Wedding", "1"), template.category)
        assertEquals(CGSize(300.0, 300.0), template.size)
        assertEquals("/Wedding/1/bg.png", (template.views.single() as ImageModel).imagePath)
        // The template carries the stored draft's id, here 1.
        assertEquals(1, template.draftId)
    }

    @Test
    fun aDeletedDraftLeavesTheList() {
        tapTheDraftAndChoose(R.id.deleteBtn)

        val empty = activity.findViewById<TextView>(R.id.noDraftsFoundText)
        // The empty text appears only after the deletion has reached the list.
        waitUntil("empty list") { empty.visibility == View.VISIBLE }
        assertEquals("No drafts found", empty.text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        // Deleting must not open the editor.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
