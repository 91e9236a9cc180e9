/*
 * Checks the favourites screen of MainContainerActivity under Robolectric. Favourites are booleans
 * in LocalStorage, keyed by category name plus template index; for example, Wedding0 is the first
 * Wedding template, whose file name is 1. Each test either marks a template through the heart on
 * the home list or writes the key directly. It then launches the favourites screen and checks the
 * row's premium badge, what a tap opens, and that unmarking empties the list and clears the key.
 * Constants.templateModel is cleared before each test, because its becoming non-null is how a test
 * sees the editor open.
 */
package label.maker.lmprinter.ui.favourites

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.favourites.presentation.FavouritesAdapter
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.homeScreen.MainFragment
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.templates.presentation.TemplatesParentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so LocalStorage is only created from the application when a test first uses it.
     */
    private val storage by lazy { LocalStorage(app) }

    @Before
    fun setUp() {
        // Opening a favourite downloads its template, so the client is set up before any activity
        // starts.
        AWSClient.shared.initClient(app) // as MainActivity does on start
        Constants.templateModel = null
    }

    /**
     * Opens MainContainerActivity on whichever screen the WHICH_SCREEN_TO_SHOW extra names, fully
     * set up.
     */
    private fun launch(screen: String): MainContainerActivity {
        val intent = Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
        return Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the first row to bind, then requires exactly one favourite and the empty-state
     * text hidden. Every test here stores a single mark, so position 0 is always the row under
     * test.
     */
    private fun favouritesShown(activity: MainContainerActivity): RecyclerView {
        val recycler = activity.findViewById<RecyclerView>(R.id.favouritesRecycler)
        waitUntil("favourites") { recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, recycler.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noFavFoundText).visibility)
        return recycler
    }

    @Test
    fun aTemplateMarkedOnTheHomeListIsListedAndOpens() {
        val home = launch(Constants.MAIN_SCREEN)
        // The home list is nested: the outer recycler has one row per category, and each row holds
        // an inner recycler of that category's templates.
        val rows = (home.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as MainFragment).binding.recycler
        waitUntil("category rows") { rows.findViewHolderForAdapterPosition(0) != null }
        val wedding = (rows.findViewHolderForAdapterPosition(0) as TemplatesParentAdapter.ParentViewHolder).binding.recycler
        waitUntil("templates") { wedding.findViewHolderForAdapterPosition(0) != null }
        val heart = (wedding.findViewHolderForAdapterPosition(0) as TemplatesParentAdapter.ChildAdapter.ChildViewHolder).binding.icFavTemp
        heart.performClick()
        // The filled heart is the immediate feedback; the stored key may be written later, hence
        // the wait that follows.
        assertEquals(R.drawable.ic_baseline_favorite_24, shadowOf(heart.drawable).createdFromResId)
        waitUntil("stored mark") { storage.getBoolean("Wedding0") }

        val activity = launch(Constants.FAVOURITE_SCREEN)
        val item = favouritesShown(activity).findViewHolderForAdapterPosition(0) as FavouritesAdapter.MyViewHolder
        // The first template of its category carries no premium badge.
        assertEquals(View.GONE, item.ic_premium_temp.visibility)
        item.itemView.performClick()
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Index 0 of the Wedding category maps to the template file named 1.
        assertEquals("1", Constants.templateModel!!.category.fileName)
    }

    @Test
    fun aFavouriteBeyondTheFreeHalfOpensThePremiumScreen() {
        // The mark is written directly here, and the wait makes sure it can be read back before
        // the favourites screen loads.
        storage.putBoolean("Wedding1", true)
        waitUntil("stored mark") { storage.getBoolean("Wedding1") }
        val activity = launch(Constants.FAVOURITE_SCREEN)
        val item = favouritesShown(activity).findViewHolderForAdapterPosition(0) as FavouritesAdapter.MyViewHolder
        // Wedding has two templates, so index 1 falls in the second half and shows the premium
        // badge.
        assertEquals(View.VISIBLE, item.ic_premium_temp.visibility)

        item.itemView.performClick()
        // Without premium, the tap starts the premium screen and builds no template model.
        assertEquals(activity.getPremiumIntent().component, shadowOf(activity).nextStartedActivity.component)
        assertNull(Constants.templateModel)
    }

    @Test
    fun unmarkingAFavouriteEmptiesTheList() {
        storage.putBoolean("Kitchen0", true)
        waitUntil("stored mark") { storage.getBoolean("Kitchen0") }
        val activity = launch(Constants.FAVOURITE_SCREEN)
        val item = favouritesShown(activity).findViewHolderForAdapterPosition(0) as FavouritesAdapter.MyViewHolder

        // The first heart tap unmarks, and the row leaves the adapter straight away, as the item
        // count check below shows.
        item.ic_fav_temp.performClick()
        // a second tap, or a tap on the row, while it goes away does nothing
        item.ic_fav_temp.performClick()
        item.itemView.performClick()
        // Neither the second heart tap nor the row tap started the editor.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.favouritesRecycler).adapter!!.itemCount)
        val empty = activity.findViewById<TextView>(R.id.noFavFoundText)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No favourites found", empty.text.toString())
        // The stored key can be cleared after the list updates, so it is polled; the assert then
        // restates the final state.
        waitUntil("stored unmark") { !storage.getBoolean("Kitchen0") }
        assertFalse(storage.getBoolean("Kitchen0"))
    }
}
