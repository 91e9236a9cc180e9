/*
 * Runs the app's main flows under Robolectric: a first launch through onboarding and
 * personalization, the home buttons, the bottom menu with back, the eraser waiting for its model,
 * and a premium user's home. Robolectric only records started activities, so each test pops the
 * next started intent and builds that activity itself with start. LocalStorage on the application
 * carries stored flags between the steps of a test, and the static Constants fields are reset
 * after each test. With frames paused, idle moves each step forward by advancing the main looper
 * 50 ms.
 */
package label.maker.lmprinter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import java.time.Duration
import androidx.core.view.GravityCompat
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.Search.presentation.SearchAdapter
import label.maker.lmprinter.ui.coverMaker.presentation.CoverSizeFragment
import label.maker.lmprinter.ui.customDesign.CustomTemplateFragment
import label.maker.lmprinter.ui.draft.presentation.DraftsFragment
import label.maker.lmprinter.ui.homeScreen.HomeFragment
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.homeScreen.MainFragment
import label.maker.lmprinter.ui.onBoarding.OnBoardingActivity
import label.maker.lmprinter.ui.onBoarding.PersonalizationActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.settings.SettingsFragment
import label.maker.lmprinter.ui.youtubePosts.presentation.YoutubePostsFragment
import label.maker.lmprinter.ui.youtubeStories.presentation.YoutubeStoriesFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a LocalStorage on the application and reads what is stored at
     * that moment.
     */
    private val storage get() = LocalStorage(app)
    /**
     * Set by openHome and read by the recreation test to save the activity's state.
     */
    private lateinit var homeController: ActivityController<MainActivity>

    // Home's shine animation loops forever: frames run only when a test lets time pass
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resetStatics() {
        // Static fields outlive a test in the same process, so a premium flag or a download state
        // would otherwise carry into the next test.
        Constants.isPremiumUser = false
        Constants.bgModelDownloadState = "not"
    }

    @Test
    fun firstRunGoesThroughOnboardingAndPersonalizationToHomeAndLaterRunsOpenHome() {
        // A first run hands over to onboarding and finishes the launcher activity.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)

        val onboarding = start<OnBoardingActivity>(nextStarted())
        // Six pages: five clicks reach the last page, whose button reads Finish, and the sixth
        // click moves on.
        assertEquals(6, onboarding.binding.viewPagerOnBoarding.adapter!!.count)
        repeat(5) { onboarding.binding.nextFinishBtn.performClick(); idle() }
        assertEquals("PRE-MADE SHEET TEMPLATES", onboarding.binding.headingText.text.toString())
        assertEquals("Finish", onboarding.binding.nextFinishText.text.toString())
        onboarding.binding.nextFinishBtn.performClick()

        val personalization = start<PersonalizationActivity>(nextStarted())
        val tagView = personalization.binding.tagView
        // The tags are not there when the activity is created, so the test polls until they load.
        waitUntil("categories from the database") { tagView.tags.isNotEmpty() }
        // Exactly one sign-up event must be logged under the analytics tag, and its text must not
        // carry a token.
        val signUp = ShadowLog.getLogsForTag("MixPanel").single { it.msg.startsWith("User Signed Up") }.msg
        assertFalse(signUp, signUp.contains("token"))
        assertEquals(listOf("Wedding", "Kitchen"), tagView.tags)
        // Position 1 is Kitchen, which is the value later stored as the personalized categories.
        tagView.getTagView(1).performClick()
        assertEquals(listOf(1), tagView.selectedTagViewPositions)
        personalization.binding.continueBtn.performClick()
        val toHome = nextStarted()
        assertEquals(MainActivity::class.java.name, toHome.component!!.className)
        // The storage writes may land after the click, hence the wait.
        waitUntil("onboarding stored") { storage.getIsOnBoardingDone() && storage.getPersonalizedCategories() == "Kitchen" }
        assertTrue(storage.isPersonalized())

        // first home: the paywall after onboarding
        val home = start<MainActivity>(toHome)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is HomeFragment)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.nav_view) is SettingsFragment)
        // Once onboarding is done, the first home starts the paywall.
        assertEquals(PremiumActivityWSubsAB::class.java.name, nextStarted().component!!.className)

        // a later run opens home directly, without onboarding or paywall
        waitUntil("paywall shown stored") { storage.getFirstTimePremiumScreenShown() }
        // Launched only after the paywall flag is stored; otherwise this launch could start the
        // paywall again.
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(later.isFinishing)
        assertTrue(later.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is HomeFragment)
        // Nothing is started: neither onboarding nor the paywall.
        assertNull(shadowOf(later).nextStartedActivity)
    }

    @Test
    fun personalizationNeedsAChoiceOrSkip() {
        val activity = Robolectric.buildActivity(PersonalizationActivity::class.java).setup().get()
        waitUntil("categories") { activity.binding.tagView.tags.isNotEmpty() }

        activity.binding.continueBtn.performClick()
        // Continue without a chosen tag only shows a toast and starts nothing.
        assertEquals("Please select some categories to Continue", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.binding.skipText.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        waitUntil("onboarding stored") { storage.getIsOnBoardingDone() }
        assertFalse(storage.isPersonalized())
        // Skipping completes onboarding but stores an empty category string and no
        // personalization.
        assertEquals("", storage.getPersonalizedCategories())
    }

    @Test
    fun homeButtonsStartTheirScreens() {
        val main = openHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        val b = home.binding

        // Pairs each home button with the fragment its MainContainerActivity must show.
        val screens = listOf(
            b.readyMadeThumbnailsBtn to MainFragment::class.java,
            b.customLayoutBtn to CustomTemplateFragment::class.java,
            b.draftsLayoutBtn to DraftsFragment::class.java,
            b.coverMakerLayBtn to CoverSizeFragment::class.java,
            b.youtubePostLayBtn to YoutubePostsFragment::class.java,
            b.youtubeStoriesLayBtn to YoutubeStoriesFragment::class.java,
        )
        for ((button, fragment) in screens) {
            button.performClick()
            val intent = nextStarted()
            assertEquals(MainContainerActivity::class.java.name, intent.component!!.className)
            // The intent decides the fragment, so the container is built from exactly that intent.
            val container = start<MainContainerActivity>(intent)
            assertEquals(fragment, container.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!.javaClass)
        }

        // background eraser: once the model is in, it opens the image picker (cropper)
        waitUntil("eraser model") { Constants.bgModelDownloadState == "done" }
        // The model is already in at this point; a click made before that takes the waiting path
        // tested further down.
        b.backgroundEraserLayBtn.performClick()
        assertEquals("com.canhub.cropper.CropImageActivity", nextStarted().component!!.className)

        // premium icon (unpaid user) opens the premium screen
        assertEquals(View.VISIBLE, main.binding.icPremiumBtn.visibility)
        // For an unpaid user, home's own premium button starts the paywall.
        b.icPremiumBtn.performClick()
        assertEquals(PremiumActivityWSubsAB::class.java.name, nextStarted().component!!.className)

        // a popular tag starts a search on home
        waitUntil("home tags") { b.tagContainer.tags.isNotEmpty() }
        b.tagContainer.getTagView(0).performClick()
        // A tag click fills the search list on home instead of starting another screen.
        assertTrue(b.searchRecycler.adapter is SearchAdapter)
        assertEquals(View.VISIBLE, b.searchRecycler.visibility)

        // menu opens the drawer with the settings
        // (Robolectric draws nothing, so the drawer's slide is stepped as drawing would: computeScroll)
        b.menuIcon.performClick()
        val drawer = main.binding.drawerLayout
        // Polls until the slide settles with the drawer open.
        waitUntil("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun bottomMenuSwitchesScreensAndBackReturnsHomeThenAsksToQuit() {
        var main = openHome()
        main.binding.draftsBottomBtn.performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is DraftsFragment)
        assertEquals(View.VISIBLE, main.binding.headingLayout.visibility)

        // recreated (as on rotation) on drafts: the heading and the drafts button stay
        val state = Bundle()
        // Saved from the first home's controller; a fresh activity is then built from that state,
        // as a rotation would do.
        homeController.saveInstanceState(state)
        main = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is DraftsFragment)
        assertEquals(View.VISIBLE, main.binding.headingLayout.visibility)
        // The primary colour on the drafts label marks it as the selected tab.
        assertEquals(main.getColor(R.color.primary), main.binding.draftsText.currentTextColor)

        main.binding.customBottomBtn.performClick()
        // Custom does not switch fragments here; it starts a screen named by the
        // WHICH_SCREEN_TO_SHOW extra.
        assertEquals(Constants.CUSTOM_SCREEN, nextStarted().getStringExtra(Constants.WHICH_SCREEN_TO_SHOW))

        // The first back from drafts returns to home and hides the heading.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is HomeFragment)
        assertEquals(View.GONE, main.binding.headingLayout.visibility)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back on home shows a quit dialog instead of finishing the activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun eraserClickedWhileTheModelDownloadsOpensThePickerWhenItArrives() {
        val main = openHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        waitUntil("eraser model") { Constants.bgModelDownloadState == "done" }
        // Marks the download as still running, so the click takes the waiting path.
        Constants.bgModelDownloadState = "started"
        home.binding.backgroundEraserLayBtn.performClick()
        idle()
        // While it waits, the click shows a child fragment on home.
        assertTrue(home.childFragmentManager.fragments.isNotEmpty())

        // This is the broadcast the app reacts to when the model arrives; setPackage keeps it
        // inside the app.
        main.sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION").setPackage(main.packageName))
        idle()
        assertEquals("com.canhub.cropper.CropImageActivity", nextStarted().component!!.className)
    }

    @Test
    fun premiumUserSeesNoPremiumIconNoPaywallNoBanner() {
        // Stored before openHome, so home reads the premium status as it is built.
        storage.storePremiumStatus(true)
        val main = openHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        assertEquals(View.GONE, main.binding.icPremiumBtn.visibility)
        assertEquals(View.GONE, home.binding.adLayoutHomeFragment.visibility)
        home.binding.icPremiumBtn.performClick()
        main.binding.icPremiumBtn.performClick()
        // Neither premium button starts anything for a paid user.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    // Home after onboarding, with the launch paywall (if any) taken off the started list
    private fun openHome(): MainActivity {
        // Marks onboarding as done so MainActivity opens home directly.
        storage.setOnboardingDone()
        waitUntil("onboarding stored") { storage.getIsOnBoardingDone() }
        homeController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = homeController.get()
        idle()
        // Pops started intents until none are left, dropping the launch paywall, so later
        // nextStarted calls see only the test's own launches.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return main
    }

    /**
     * Fails the test with a message when nothing was started.
     */
    private fun nextStarted(): Intent =
        shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T {
        // The class comes from the intent's component; the cast to the caller's type is unchecked,
        // so a wrong type fails only where the activity is used.
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    // Frames run only as time passes (and with them the traversals that hold back posted tasks)
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
}
