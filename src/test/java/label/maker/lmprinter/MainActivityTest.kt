package label.maker.lmprinter

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import java.time.Duration
import androidx.core.view.GravityCompat
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.coverMaker.presentation.CoverSizeFragment
import label.maker.lmprinter.ui.customDesign.CustomTemplateFragment
import label.maker.lmprinter.ui.draft.presentation.DraftsFragment
import label.maker.lmprinter.ui.homeScreen.HomeFragment
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.homeScreen.MainFragment
import label.maker.lmprinter.ui.onBoarding.OnBoardingActivity
import label.maker.lmprinter.ui.onBoarding.PersonalizationActivity
import label.maker.lmprinter.ui.settings.SettingsFragment
import label.maker.lmprinter.ui.youtubePosts.presentation.YoutubePostsFragment
import label.maker.lmprinter.ui.youtubeStories.presentation.YoutubeStoriesFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val storage get() = LocalStorage(app)

    // Home's shine animation loops forever: frames run only when a test lets time pass
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resetStatics() {
        Constants.isPremiumUser = false
        Constants.isBgModelDownloaded = "not"
    }

    @Test
    fun homeButtonsStartTheirScreens() {
        val main = openHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        val b = home.binding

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
            val container = start<MainContainerActivity>(intent)
            assertEquals(fragment, container.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!.javaClass)
        }

        // background eraser: once the model is in, it opens the image picker (cropper)
        waitUntil("eraser model") { Constants.isBgModelDownloaded == "done" }
        b.backgroundEraserLayBtn.performClick()
        assertEquals("com.canhub.cropper.CropImageActivity", nextStarted().component!!.className)

        // premium icon (unpaid user) opens the premium screen
        assertEquals(View.VISIBLE, main.binding.icPremiumBtn.visibility)
        b.icPremiumBtn.performClick()
        assertEquals(PremiumActivityWSubsAB::class.java.name, nextStarted().component!!.className)

        // menu opens the drawer with the settings
        b.menuIcon.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun premiumUserSeesNoPremiumIconNoPaywallNoBanner() {
        storage.storePremiumStatus(true)
        val main = openHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        assertEquals(View.GONE, main.binding.icPremiumBtn.visibility)
        assertEquals(View.GONE, home.binding.adLayoutHomeFragment.visibility)
        home.binding.icPremiumBtn.performClick()
        main.binding.icPremiumBtn.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    // Home after onboarding, with the launch paywall (if any) taken off the started list
    private fun openHome(): MainActivity {
        storage.setOnboardingDone()
        waitUntil("onboarding stored") { storage.getIsOnBoardingDone() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return main
    }

    private fun nextStarted(): Intent =
        shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }
}
