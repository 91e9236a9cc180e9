/*
 * Exercises the home screen's MainFragment inside MainContainerActivity. It covers category rows
 * with thumbnails, the category chips and the personalized/recent sort. It also covers the tag
 * search, which swaps the main recycler's adapter from TemplatesParentAdapter to SearchAdapter and
 * back. launch waits until the recycler holds both category rows, Wedding and Kitchen, before any
 * test reads it. Tests that open a template wait for Constants.templateModel to become non-null,
 * so setUp clears it. tearDown resets isPremiumUser, because one test sets it and the static field
 * would otherwise carry over to later tests.
 */
package label.maker.lmprinter.ui.homeScreen

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.Search.presentation.SearchAdapter
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.tabbedCategories.TabbedCategoryActivity
import label.maker.lmprinter.ui.templates.presentation.TemplatesParentAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AWSClient.shared.initClient(app) // as MainActivity does on start
        Constants.templateModel = null
    }

    @After
    fun tearDown() {
        Constants.isPremiumUser = false
    }

    private fun launch(): Pair<MainContainerActivity, MainFragment> {
        val intent = Intent(app, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.MAIN_SCREEN)
        val activity = Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as MainFragment
        // Two rows make up the full category list here; waiting on the count keeps tests from
        // reading a partly loaded list.
        waitUntil("category rows") { fragment.binding.recycler.adapter?.itemCount == 2 }
        return activity to fragment
    }

    /**
     * A position without a bound holder gives null instead of failing, so the result simply
     * doesn't match the expected list until all rows are laid out, which lets callers poll it in
     * waitUntil.
     */
    private fun rowTitles(fragment: MainFragment): List<String?> {
        val recycler = fragment.binding.recycler
        return (0 until recycler.adapter!!.itemCount).map {
            (recycler.findViewHolderForAdapterPosition(it) as TemplatesParentAdapter.ParentViewHolder?)
                ?.binding?.tvTitle?.text?.toString()
        }
    }

    /**
     * Throws if the position is not bound yet, so callers wait for the holder first.
     */
    private fun holder(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder =
        recycler.findViewHolderForAdapterPosition(position)!!

    @Test
    fun categoryRowsShowThumbnailsAndAChipOpensTheCategoryInTabs() {
        val (activity, fragment) = launch()

        assertEquals(listOf("Wedding", "Kitchen"), rowTitles(fragment))
        val wedding = holder(fragment.binding.recycler, 0) as TemplatesParentAdapter.ParentViewHolder
        // Wedding's row carries the "new" label and holds two templates.
        assertEquals("new", wedding.binding.ivGifPlayer.text.toString())
        assertEquals(2, wedding.binding.recycler.adapter!!.itemCount)
        waitUntil("both wedding templates") { wedding.binding.recycler.findViewHolderForAdapterPosition(1) != null }
        val thumb = (holder(wedding.binding.recycler, 0) as TemplatesParentAdapter.ChildAdapter.ChildViewHolder)
            .binding.thumbImage
        // The thumbnail holding a BitmapDrawable marks that the image fetched from the bucket has
        // been set.
        waitUntil("thumbnail from the bucket") { thumb.drawable is BitmapDrawable }

        val chips = fragment.binding.categoriesRecycler
        // Chip 1 is Kitchen; a tap starts TabbedCategoryActivity with the category as catName and
        // the parent Labels as superCatName.
        val chip = holder(chips, 1).itemView
        assertEquals("Kitchen", chip.findViewById<TextView>(R.id.categoryName).text.toString())
        chip.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TabbedCategoryActivity::class.java.name, next.component!!.className)
        assertEquals("Kitchen", next.getStringExtra("catName"))
        assertEquals("Labels", next.getStringExtra("superCatName"))
    }

    @Test
    fun personalizedOrderPutsChosenCategoriesFirstAndRecentRestoresIndexOrder() {
        val storage = LocalStorage(app)
        // A stored personalized choice of Kitchen makes the rows open with Kitchen first; the wait
        // ensures it is persisted before launch.
        storage.storePersonalizedCategories("Kitchen")
        waitUntil("stored choice") { storage.getPersonalizedCategories() == "Kitchen" }
        val (_, fragment) = launch()
        assertEquals("Personalized", fragment.binding.personalizedRecentText.text.toString())
        assertEquals(listOf("Kitchen", "Wedding"), rowTitles(fragment))

        fragment.binding.sortByParentLayout.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the Recent item, as a tap on that menu
        // entry would do.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_recent))
        // Recent restores index order, Wedding before Kitchen, and clears the stored personalized
        // flag, which is polled because it may land later.
        waitUntil("recent order") { rowTitles(fragment) == listOf("Wedding", "Kitchen") }
        assertEquals("Recent", fragment.binding.personalizedRecentText.text.toString())
        waitUntil("stored choice") { !storage.isPersonalized() }
    }

    /**
     * Types the text, waits until the field's filter puts the wanted tag first, then fires the
     * field's item click listener for position 0, as a pick from its drop-down would.
     */
    private fun search(fragment: MainFragment, typed: String, tag: String) {
        val edit = fragment.binding.searchEdit
        // The ten tags load in the background and must be in the adapter before typing.
        waitUntil("search suggestions") { edit.adapter != null && edit.adapter.count == 10 }
        edit.requestFocus()
        edit.setText(typed)
        // Filtering runs asynchronously; for example, typing lov ends the wait once love is the
        // match at position 0.
        waitUntil("filtered suggestions") { edit.adapter.count >= 1 && edit.adapter.getItem(0) == tag }
        // pick the first suggestion of the drop-down list (which shows the field's adapter)
        val suggestions = ListView(fragment.requireContext()).apply { adapter = edit.adapter }
        edit.onItemClickListener.onItemClick(suggestions, null, 0, 0L)
    }

    @Test
    fun searchingATagListsItsTemplatesAndOpensOneInTheEditor() {
        val (activity, fragment) = launch()
        search(fragment, "lov", "love")

        val recycler = fragment.binding.recycler
        // Searching love yields two templates shown through a SearchAdapter.
        waitUntil("search results") { recycler.adapter is SearchAdapter && recycler.adapter!!.itemCount == 2 }
        waitUntil("result views") { recycler.findViewHolderForAdapterPosition(1) != null }
        val first = holder(recycler, 0) as SearchAdapter.MyViewHolder
        // The first result has no premium icon, so a tap opens it: Wedding template 1 in the
        // editor.
        assertNull(first.ic_premium_temp.drawable)
        first.itemView.performClick()
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Wedding", Constants.templateModel!!.category.categoryName)
        assertEquals("1", Constants.templateModel!!.category.fileName)
    }

    @Test
    fun searchResultBeyondTheFreeHalfIsLockedUnlessPremium() {
        val (activity, fragment) = launch()
        search(fragment, "gif", "gift")
        val recycler = fragment.binding.recycler
        waitUntil("search result") { recycler.adapter is SearchAdapter && recycler.findViewHolderForAdapterPosition(0) != null }
        val wedding2 = holder(recycler, 0) as SearchAdapter.MyViewHolder
        // Gift's first result is Wedding template 2, which lies in Wedding's second half and so
        // shows the premium icon.
        assertNotNull(wedding2.ic_premium_temp.drawable)

        wedding2.itemView.performClick()
        assertEquals(activity.getPremiumIntent().component, shadowOf(activity).nextStartedActivity.component)
        assertNull(Constants.templateModel)

        // The same holder is tapped again after premium is switched on; the flag is read at click
        // time, so no relaunch is needed.
        Constants.isPremiumUser = true
        wedding2.itemView.performClick()
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals("2", Constants.templateModel!!.category.fileName)
    }

    @Test
    fun clearingTheSearchBringsBackTheCategoryRows() {
        val (_, fragment) = launch()
        search(fragment, "jar", "jar")
        waitUntil("search results") { fragment.binding.recycler.adapter is SearchAdapter }
        // The cross icon is visible while search text is entered.
        assertEquals(View.VISIBLE, fragment.binding.crossIcSearch.visibility)

        fragment.binding.crossIcSearch.performClick()
        assertEquals("", fragment.binding.searchEdit.text.toString())
        assertEquals(View.GONE, fragment.binding.crossIcSearch.visibility)
        // Clearing swaps the TemplatesParentAdapter back in at once, while its rows bind later,
        // hence the wait on the titles.
        assertTrue(fragment.binding.recycler.adapter is TemplatesParentAdapter)
        waitUntil("category rows") { rowTitles(fragment) == listOf("Wedding", "Kitchen") }
    }
}
