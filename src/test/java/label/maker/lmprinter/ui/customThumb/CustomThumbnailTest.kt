/*
 * Robolectric tests of the custom-size screens. In the first flow, a ratio picked on the home
 * screen opens CustomThumbnailEditingActivity; a layout there fills a PathClipView with PathClip
 * children, and each clip gets an image from BackgroundChoosingActivity before Next composes them
 * into a template for the editor. Other tests cover locked premium layouts, the unlock-by-ad
 * dialog when no ad loads, and CustomTemplateActivity's preset and user-added sizes. The global
 * flags in Constants and AdConfig are set in setUp and reset in tearDown, because these screens
 * read them and they persist between tests.
 */
package label.maker.lmprinter.ui.customThumb

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.time.Duration
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.coverMaker.BackgroundChoosingActivity
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.coverMaker.presentation.BackgroundTabsAdapter
import label.maker.lmprinter.ui.customDesign.CustomTemplateActivity
import label.maker.lmprinter.ui.customThumb.view.PathClip
import label.maker.lmprinter.ui.customThumb.view.PathClipView
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.utils.LinePageIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J24: custom size and custom thumbnail layouts -> editor; premium layouts locked; J26 unlock by ad. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomThumbnailTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Constants.templateModel = null
        // Every test starts as a free user; one test switches to premium partway through.
        Constants.isPremiumUser = false
        // Fixes which premium route the app takes, so the premium-screen assertion does not depend
        // on a value left by another test.
        Constants.premiumScreen = "subscribe"
    }

    @After
    fun tearDown() {
        Constants.isPremiumUser = false
        // Turned on only by the ad test; without this reset, later premium taps would show the
        // unlock dialog instead of the premium screen.
        AdConfig.showUnlockDialog = false
    }

    @Test
    fun ratioLayoutWithChosenImageOpensEditorWithComposedImage() {
        val home = Robolectric.buildActivity(
            MainContainerActivity::class.java,
            Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)
        ).setup().get()
        idle()
        val ratios = home.findViewById<RecyclerView>(R.id.recycler)
        // The home screen lists 16 ratios, with YouTube (16:9) first.
        assertEquals(16, ratios.adapter!!.itemCount)
        val youtube = ratios.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("YouTube", youtube.findViewById<TextView>(R.id.coverSizeName).text)
        youtube.performClick()
        val open = shadowOf(home).nextStartedActivity
        // The ratio screen receives the CoverModel itself, carrying its name, icon name and the 16
        // and 9 ratio numbers.
        assertEquals(CoverModel("YouTube", "ic_custom_thumb_169", 16, 9), open.getSerializableExtra("model"))

        val thumb = Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java, open).setup().get()
        idle()
        val layouts = thumb.findViewById<RecyclerView>(R.id.recycler)
        thumb.findViewById<LinePageIndicator>(R.id.indicator).attachToRecyclerView(layouts) // attaching again is harmless
        tapLayout(thumb, 1) // two side-by-side clips, free
        val container = thumb.findViewById<PathClipView>(R.id.container)
        // Layout 1 lays out two clips in the container.
        assertEquals(2, container.childCount)
        // The container keeps the 16:9 shape: height equals width * 9 / 16, within 1 px.
        assertEquals(container.width * 9.0 / 16, container.height.toDouble(), 1.0)
        val clip = container.getChildAt(1) as PathClip
        // The view tagged 1313 is the clip's add-image button.
        clip.findViewWithTag<View>(1313).performClick()

        val pick = shadowOf(thumb).nextStartedActivityForResult
        assertEquals(BackgroundChoosingActivity::class.java.name, pick.intent.component!!.className)
        // The chooser is asked for a background at the clip's own pixel size, so the result fills
        // that clip.
        assertEquals(CGSize(clip.width.toDouble(), clip.height.toDouble()), pick.intent.getSerializableExtra("model"))
        val chooser = Robolectric.buildActivity(BackgroundChoosingActivity::class.java, pick.intent).setup().get()
        idle()
        val pager = chooser.findViewById<ViewPager>(R.id.backgroundsViewPager)
        (pager.adapter as BackgroundTabsAdapter).fragments[0].binding.backgroundsRecycler
            .findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        waitUntil { chooser.isFinishing }
        shadowOf(thumb).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        idle()
        // Once the clip has an image, its add button is hidden and its first child ImageView shows
        // the picture.
        assertFalse(clip.findViewWithTag<View>(1313).isShown)
        assertNotNull((clip.getChildAt(0) as ImageView).drawable)

        thumb.findViewById<View>(R.id.nextBtn).performClick()
        idle()
        assertEquals(EditingActivity::class.java.name, lastStarted()!!.component!!.className)
        val model = Constants.templateModel!!
        // Next composes the clips into a single 1280 x 720 background image, which is 16:9.
        assertEquals(CGSize(1280.0, 720.0), model.size)
        val image = model.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, image.viewType)
        assertTrue(File(Properties.storagePath, image.imagePath).isFile)
        assertTrue(thumb.isFinishing)
        // the empty clip's plus button is back after the picture was taken
        assertTrue((container.getChildAt(0) as PathClip).findViewWithTag<View>(1313).isVisible)
        // The filled clip keeps its add button hidden.
        assertFalse(clip.findViewWithTag<View>(1313).isVisible)
    }

    @Test
    fun premiumLayoutOpensPremiumScreenForFreeUserAndLoadsOnlyForPremium() {
        val thumb = thumbnailScreen()
        val container = thumb.findViewById<PathClipView>(R.id.container)
        tapLayout(thumb, 2)
        // Layout 2 is premium, so a free user is sent to the premium screen and no clips are
        // added.
        assertEquals(PremiumActivityWSubsAB::class.java.name, lastStarted()!!.component!!.className)
        assertEquals(0, container.childCount)

        thumb.findViewById<View>(R.id.nextBtn).performClick()
        // With no layout loaded, Next only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.select_template), ShadowToast.getTextOfLatestToast())
        assertNull(lastStarted())

        Constants.isPremiumUser = true // the test's own call: a paying user
        tapLayout(thumb, 2)
        // The same layout now loads for a premium user and lays out three clips.
        assertEquals(3, container.childCount)
    }

    @Test
    fun watchingAnAdWhenNoAdLoadsShowsFailureAndUnlocksNothing() {
        // With this flag on, a locked layout shows the unlock dialog instead of the premium
        // screen.
        AdConfig.showUnlockDialog = true
        val thumb = thumbnailScreen()
        tapLayout(thumb, 2)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The video button asks for an ad; none can load under Robolectric, which is the failure
        // path this test covers.
        dialog.findViewById<View>(R.id.videoBtn).performClick()
        idle()
        assertEquals(app.getString(R.string.failed_to_load_ad), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // The failed ad leaves the layout locked: no clips, no premium flag and no activity
        // started.
        assertEquals(0, thumb.findViewById<PathClipView>(R.id.container).childCount)
        assertFalse(Constants.isPremiumUser)
        assertNull(lastStarted())
    }

    @Test
    fun customTemplateSizeOpensEditorAtThatSize() {
        val screen = Robolectric.buildActivity(CustomTemplateActivity::class.java).setup().get()
        idle()
        val ratioText = screen.findViewById<TextView>(R.id.ratioText)
        // Before any tap, the first preset size is shown in inches.
        assertEquals("10.24 * 3.44 in", ratioText.text)
        screen.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("5.82 * 9.0 in", ratioText.text)
        screen.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(EditingActivity::class.java.name, lastStarted()!!.component!!.className)
        // A preset size goes into the template as its inch values, 5.82 x 9.0.
        assertEquals(CGSize(5.82, 9.0), Constants.templateModel!!.size)
        assertEquals(ImageType.BACKGROUND, (Constants.templateModel!!.views.single() as ImageModel).viewType)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun addedRatioNeedsBothFieldsThenOpensEditorAtItsSize() {
        val screen = Robolectric.buildActivity(CustomTemplateActivity::class.java).setup().get()
        idle()
        val ratioText = screen.findViewById<TextView>(R.id.ratioText)
        addRatio(screen, "4", "")
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast())
        // An empty height is rejected and the current size stays.
        assertEquals("10.24 * 3.44 in", ratioText.text)
        // Clears toasts so the next assertion cannot pass on the toast left by the previous
        // attempt.
        ShadowToast.reset()
        // A lone "." is rejected as well, even though the height is valid.
        addRatio(screen, ".", "3")
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast())
        assertEquals("10.24 * 3.44 in", ratioText.text)

        addRatio(screen, "4", "3")
        assertEquals("4 * 3 in", ratioText.text)
        screen.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(EditingActivity::class.java.name, lastStarted()!!.component!!.className)
        // The added 4 x 3 in size reaches the editor as 2000 x 1500, which is 500 per inch on both
        // sides.
        assertEquals(CGSize(2000.0, 1500.0), Constants.templateModel!!.size)
    }

    private fun addRatio(screen: Activity, width: String, height: String) {
        screen.findViewById<View>(R.id.addCustomSizeButton).performClick()
        // The add button opens an AlertDialog with the two fields; the positive button submits
        // them.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextWidth)!!.setText(width)
        dialog.findViewById<EditText>(R.id.editTextHeight)!!.setText(height)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The thumbnail screen as CustomTemplateFragment opens it for the YouTube ratio. */
    private fun thumbnailScreen(): CustomThumbnailEditingActivity {
        val intent = Intent(app, CustomThumbnailEditingActivity::class.java)
            .putExtra("model", CoverModel("YouTube", "ic_custom_thumb_169", 16, 9))
        val activity = Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun tapLayout(thumb: Activity, position: Int) {
        // Relies on the layout's view holder having been laid out already, or the !! throws.
        thumb.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The activity started last (Robolectric hands out the newest first); forgets the older ones. */
    private fun lastStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.toList().firstOrNull()

    /**
     * Runs main-looper tasks due within the next 100 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitUntil(condition: () -> Boolean) {
        var tries = 0
        // Up to 250 rounds of a 20 ms real sleep plus idle(), after which the assert fails if the
        // condition never held.
        while (!condition() && tries++ < 250) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }
}
