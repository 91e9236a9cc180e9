/*
 * Robolectric tests of the cover maker flow. The home screen's cover list starts
 * BackgroundChoosingActivity with a CGSize, the chooser returns the path of a saved background cut
 * to that size, and the home screen turns that path into a one-view template for EditingActivity.
 * The tests also run the chooser alone for gradients and downloaded paper images, and without a
 * network. Native graphics mode gives real bitmaps, so the decoded files can be checked for aspect
 * ratio and pixel colour. idle() and waitUntil() advance the main looper, and waitUntil() also
 * sleeps so that work on other threads can finish.
 */
package label.maker.lmprinter.ui.coverMaker

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.coverMaker.presentation.BackgroundTabsAdapter
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J23: cover maker sizes -> BackgroundChoosingActivity (colour, gradient, downloaded image) -> editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverMakerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AWSClient.shared.initClient(app) // as MainActivity does at start
        // templateModel is a global, so it is cleared to make sure the model checked later was
        // built by this test.
        Constants.templateModel = null
    }

    @Test
    fun coverSizeWithColourBackgroundOpensEditorAtThatSize() {
        val home = Robolectric.buildActivity(
            MainContainerActivity::class.java,
            Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER)
        ).setup().get()
        idle()
        val rows = home.findViewById<RecyclerView>(R.id.coverRecycler)
        // Row 0 of the cover list is the YouTube category, which offers 4 sizes. Its first size,
        // "Cover", is 2560 x 1440.
        val youtube = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("YouTube", youtube.findViewById<TextView>(R.id.coverCategoryNameText).text)
        val sizes = youtube.findViewById<RecyclerView>(R.id.coverModelsRecycler)
        assertEquals(4, sizes.adapter!!.itemCount)
        val cover = sizes.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getString(R.string.cover), cover.findViewById<TextView>(R.id.coverSizeName).text)
        cover.performClick()

        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(BackgroundChoosingActivity::class.java.name, pick.intent.component!!.className)
        // The chosen size travels to the chooser as the serializable "model" extra.
        assertEquals(CGSize(2560.0, 1440.0), pick.intent.getSerializableExtra("model"))

        val chooser = Robolectric.buildActivity(BackgroundChoosingActivity::class.java, pick.intent).setup().get()
        idle()
        val tabs = chooser.findViewById<TabLayout>(R.id.stickersTabLayout)
        assertEquals(listOf("Colors", "Gradients", "Paper"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tapItem(chooser, tab = 0, position = 2) // #F44336
        waitUntil { chooser.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        val path = shadowOf(chooser).resultIntent.getStringExtra("data")!!
        val saved = BitmapFactory.decodeFile(File(Properties.storagePath, path).path)
        // 2560 / 1440 is about 1.778, and the saved bitmap must match it within 0.01.
        assertEquals(2560.0 / 1440.0, saved.width.toDouble() / saved.height, 0.01)
        // The centre pixel shows that the bitmap is filled with the tapped colour.
        assertEquals(Color.parseColor("#F44336"), saved.getPixel(saved.width / 2, saved.height / 2))

        // The chooser's result is delivered back to home by hand, which makes home build the
        // template and start the editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        idle()
        assertEquals(EditingActivity::class.java.name, lastStarted()!!.component!!.className)
        val model = Constants.templateModel!!
        assertEquals(CGSize(2560.0, 1440.0), model.size)
        // The template holds exactly one view: a BACKGROUND image pointing at the chooser's file.
        val background = model.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, background.viewType)
        assertEquals(path, background.imagePath)
        // Home finishes itself once the editor has been started.
        assertTrue(home.isFinishing)
    }

    @Test
    fun gradientAndDownloadedImageComeBackCutToTheSize() {
        // 1080 x 1350 gives a ratio of 0.8, so any result that does not fit that shape fails
        // assertRatio.
        val portrait = CGSize(1080.0, 1350.0)
        val gradient = chooser(portrait)
        tapItem(gradient, tab = 1, position = 0)
        waitUntil { gradient.isFinishing }
        assertRatio(portrait, shadowOf(gradient).resultIntent.getStringExtra("data")!!)

        val paper = chooser(portrait)
        // By default a ViewPager only builds the pages next to the current one, so the Paper page
        // is selected first to make its recycler exist before tapItem reads it.
        paper.findViewById<TabLayout>(R.id.stickersTabLayout).getTabAt(2)!!.select()
        idle()
        tapItem(paper, tab = 2, position = 0)
        waitUntil { paper.isFinishing }
        // Paper position 0 is downloaded as Backgrounds/Paper/1.png, and a "Success" toast is
        // shown.
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        assertTrue(File(Properties.storagePath, "Backgrounds/Paper/1.png").isFile)
        assertRatio(portrait, shadowOf(paper).resultIntent.getStringExtra("data")!!)
    }

    @Test
    fun downloadWithoutNetworkShowsErrorAndKeepsChooserOpen() {
        // With no active network, the download must fail before the chooser returns anything.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val paper = chooser(CGSize(1080.0, 1080.0))
        paper.findViewById<TabLayout>(R.id.stickersTabLayout).getTabAt(2)!!.select()
        idle()
        tapItem(paper, tab = 2, position = 1)
        idle()
        // The failure toast is the internet message prefixed with "Error: ".
        assertEquals("Error: " + app.getString(R.string.please_check_your_internet_connection_and_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(paper.isFinishing)
        // No result intent is set, so the caller would receive nothing.
        assertNull(shadowOf(paper).resultIntent)
    }

    private fun chooser(size: CGSize): BackgroundChoosingActivity {
        val activity = Robolectric.buildActivity(
            BackgroundChoosingActivity::class.java,
            Intent(app, BackgroundChoosingActivity::class.java).putExtra("model", size)
        ).setup().get()
        idle()
        return activity
    }

    private fun tapItem(chooser: BackgroundChoosingActivity, tab: Int, position: Int) {
        val pager = chooser.findViewById<ViewPager>(R.id.backgroundsViewPager)
        // Reads the tab's fragment from the pager adapter and reaches into its binding, so that
        // page must already have been created.
        val recycler = (pager.adapter as BackgroundTabsAdapter).fragments[tab].binding.backgroundsRecycler
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
    }

    private fun assertRatio(size: CGSize, path: String) {
        val bitmap = BitmapFactory.decodeFile(File(Properties.storagePath, path).path)
        assertEquals(size.width / size.height, bitmap.width.toDouble() / bitmap.height, 0.05) // the sample images are 16 px
    }

    /** The activity started last (Robolectric hands out the newest first); forgets the older ones. */
    private fun lastStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.toList().firstOrNull()

    /**
     * Runs main-looper tasks due within the next 100 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitUntil(condition: () -> Boolean) {
        var tries = 0
        // At most 250 rounds of a 20 ms real sleep plus idle(), about 5 s of sleeping, then the
        // final assert fails if the condition still does not hold.
        while (!condition() && tries++ < 250) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }
}
