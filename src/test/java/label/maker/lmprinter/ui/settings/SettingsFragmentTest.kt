/*
 * Opens the home screen with onboarding already done, takes the SettingsFragment from its drawer,
 * and clicks its buttons. Each test then checks the intents started, the rating dialog's behaviour
 * and the rating flag stored in LocalStorage. Frame callbacks are paused before each test, and the
 * static premium flag is reset after it.
 */
package label.maker.lmprinter.ui.settings

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.RatingBar
import java.time.Duration
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read builds a new LocalStorage over the same application context.
     */
    private val storage get() = LocalStorage(app)

    // Home's shine animation loops forever: frames run only when a test lets time pass
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resetStatics() {
        // Static, so a premium state set in one test would otherwise carry into the next.
        Constants.isPremiumUser = false
    }

    @Test
    fun settingsOpenPremiumSupportMailAndRating() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.upgradeToProNavBtn).performClick()
        // nextStarted consumes the intent, so each later click is checked on its own.
        assertEquals(PremiumActivityWSubsAB::class.java.name, nextStarted().component!!.className)

        settings.findViewById<View>(R.id.supportNavBtn).performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped, deprecated lookup of the wrapped intent.
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is a bare mailto: with no recipient in it.
        assertEquals("mailto:", mail.dataString)
        assertEquals("Label Maker | Version: 1.0 | Android", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        settings.findViewById<View>(R.id.rateUsNavBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The stars are set directly so the yes click sees a rating of 5.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        dialog.findViewById<View>(R.id.yesRatingDialog).performClick()
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=label.maker.lmprinter", store.dataString)
        assertFalse(dialog.isShowing)
        // The flag is stored off the click, so the test polls for it.
        waitUntil("rating stored") { storage.getBoolean("HasUserRatedKey") }
    }

    @Test
    fun ratingNeedsStarsAndLowRatingsStayInTheApp() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.rateUsNavBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val yes = dialog.findViewById<View>(R.id.yesRatingDialog)

        // With no stars, yes keeps the dialog open and shows the empty-stars message.
        yes.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.emptyStarsText).visibility)

        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        // Two stars close the dialog and show a thank-you toast, but start no store page.
        yes.performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Thank You For Your Rating. Your Rating is Submitted to the Play Store.", ShadowToast.getTextOfLatestToast())
        waitUntil("rating stored") { storage.getBoolean("HasUserRatedKey") }
    }

    @Test
    fun premiumUserUpgradeButtonDoesNothing() {
        // Stored before the screen is built, so the fragment reads premium status when it is
        // created.
        storage.storePremiumStatus(true)
        val settings = openSettings()
        settings.findViewById<View>(R.id.upgradeToProNavBtn).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // The settings fragment as the app shows it: in the drawer of the home screen
    private fun openSettings(): View {
        storage.setOnboardingDone()
        // The flag may be written off the calling thread, so the test waits before MainActivity
        // reads it.
        waitUntil("onboarding stored") { storage.getIsOnBoardingDone() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted during startup while frames stay paused.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        // Drains every intent started during startup, so later checks see only those that clicks
        // start.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The cast fails if the drawer holds some other fragment.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.nav_view) as SettingsFragment
        return fragment.requireView()
    }

    /**
     * Takes and removes the next started intent, failing the test when there is none.
     */
    private fun nextStarted(): Intent =
        shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")
}
