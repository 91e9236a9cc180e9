/*
 * Opens TabbedCategoryActivity the way a category chip would, with Kitchen under Labels, and waits
 * for its tabs to load. It then checks the selected tab, the title and the template grid. Clicking
 * a template opens the editor, and moving to the first tab changes the title.
 */
package label.maker.lmprinter.ui.tabbedCategories

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabbedCategoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Mirrors the client setup MainActivity does on start, before any template loading.
        AWSClient.shared.initClient(app) // as MainActivity does on start
        // Cleared so that the editor wait below can only pass after a new template is chosen.
        Constants.templateModel = null
    }

    @Test
    fun theChosenCategoryOpensInItsTabAndATemplateOpensInTheEditor() {
        // the intent MainFragment builds for a category chip or "view all"
        val intent = Intent(app, TabbedCategoryActivity::class.java)
            .putExtra("catName", "Kitchen")
            .putExtra("superCatName", "Labels")
        val activity = Robolectric.buildActivity(TabbedCategoryActivity::class.java, intent).setup().get()
        // Tabs are filled in asynchronously, so the test waits for the adapter.
        waitUntil("category tabs") { activity.mAdapter != null }

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val title = activity.findViewById<TextView>(R.id.categoryName)
        assertEquals(2, pager.adapter!!.count)
        // There are two tabs and Kitchen is the second, so the pager opens at index 1.
        assertEquals(1, pager.currentItem)
        assertEquals("Kitchen", title.text.toString())

        val page = activity.supportFragmentManager.fragments
            .filterIsInstance<TabbedTemplatesFragment>().first { it.categoryModel!!.name == "Kitchen" }
        val recycler = page.binding.templatesRecycler
        // The grid fills in later as well, so the test waits for its first holder.
        waitUntil("template grid") { recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, recycler.adapter!!.itemCount)
        val item = recycler.findViewHolderForAdapterPosition(0) as TabbedTemplatesAdapter.MyViewHolder
        // The single Kitchen template is free, so it shows no premium badge.
        assertEquals(View.GONE, item.ic_premium_temp.visibility)

        item.itemView.performClick()
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Kitchen", Constants.templateModel!!.category.categoryName)

        pager.currentItem = 0
        // Running the main looper delivers the page change that retitles the screen.
        shadowOf(getMainLooper()).idle()
        assertEquals("Wedding", title.text.toString())
    }
}
