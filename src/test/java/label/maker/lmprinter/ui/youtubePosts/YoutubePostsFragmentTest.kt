/*
 * Each test launches MainContainerActivity on the given screen and waits until the first row of
 * its list has a view holder. It then checks that the list holds exactly one item and clicks that
 * row. The click has to start EditingActivity and set Constants.templateModel to template "1" of
 * the named category. setUp clears that shared model so the wait only passes on a fresh
 * assignment.
 */
package label.maker.lmprinter.ui.youtubePosts

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoutubePostsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AWSClient.shared.initClient(app) // as MainActivity does on start
        // Because templateModel is static and shared between tests, a value left by an earlier
        // test would let the editor wait pass before the click had any effect.
        Constants.templateModel = null
    }

    // Opens the screen, checks its list and opens its first template
    private fun openFirstOf(screen: String, category: String) {
        val intent = Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("$screen list") { recycler.findViewHolderForAdapterPosition(0) != null }
        // Each screen is expected to list exactly one template.
        assertEquals(1, recycler.adapter!!.itemCount)

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Equality is checked on the whole category object, which holds the category name and the
        // template id "1".
        assertEquals(CategoryTemplatedModel(category, "1"), Constants.templateModel!!.category)
    }

    @Test
    fun aYoutubePostOpensInTheEditor() {
        openFirstOf(Constants.YOUTUBE_POSTS, "YoutubePosts")
    }

    @Test
    fun aYoutubeStoryOpensInTheEditor() {
        openFirstOf(Constants.YOUTUBE_STORIES, "YoutubeStories")
    }
}
