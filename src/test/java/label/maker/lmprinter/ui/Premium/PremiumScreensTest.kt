/*
 * Drives the premium activities through Robolectric. It checks which screen getPremiumIntent picks
 * from Constants.premiumScreen, what each screen lists, how closing offers the discount, and a
 * purchase that never completes. setUp fixes the static switches before each test, because the
 * screens read them when they are built. idle advances the paused frames 100 ms between steps. The
 * item, listed and texts helpers scroll each row into view before reading it, because a
 * RecyclerView only binds the rows it lays out.
 */
package label.maker.lmprinter.ui.Premium

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import java.time.Duration
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.PlayPurchases
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * J25: the premium screens show their packages and features; the real billing library never connects here,
 * so no purchase completes and the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // the screens loop their shine animation forever: let frames run only as the test advances the clock
        ShadowChoreographer.setPaused(true)
        // These are static switches the screens read; they are set each time because statics
        // outlive a test.
        Constants.isPremiumUser = false
        // "subscribe" makes getPremiumIntent pick PremiumActivityWSubsAB, and "subscriptions"
        // makes it pick PremiumActivityWSubs.
        Constants.premiumScreen = "subscribe"
        Constants.discountEnabled = true
        // With the count at zero, the first close offers the discount and the second close does
        // not.
        Constants.discountOfferPopCount = 0
    }

    @After
    fun tearDown() {
        // Restores the default screen choice that the subscriptions tests change.
        Constants.premiumScreen = "subscribe"
    }

    /**
     * The subscribe screen: trial steps, all packages in the dialog, and buy actions that change
     * nothing.
     */
    @Test
    fun subscribeScreenShowsTrialStepsAndAllPackagesAndBuyLeavesUserUnpaid() {
        val intent = app.getPremiumIntent()
        assertEquals(PremiumActivityWSubsAB::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PremiumActivityWSubsAB::class.java, intent).setup().get()
        idle()
        val steps = listed(screen.findViewById(R.id.premiumFeaturesRecycler))
        assertTrue(steps.containsAll(listOf("Install Label Maker", "Today", "Day 2", "Day 3", "Full access to Label Maker")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ac_back_premium).visibility)

        // With no package from the store, the button does nothing visible: no toast, no finish,
        // and the user stays unpaid.
        screen.findViewById<View>(R.id.ac_premium_continue_btn).performClick() // the store listed no package
        idle()
        assertNull(ShadowToast.getLatestToast())
        assertFalse(screen.isFinishing)
        assertFalse(Constants.isPremiumUser)

        screen.findViewById<View>(R.id.view_more_packages).performClick()
        idle()
        val all = screen.supportFragmentManager.fragments.filterIsInstance<ViewAllPackagesDialog>().single()
        assertTrue(all.dialog!!.isShowing)
        val listed = listed(all.binding.premiumPackagesRecycler)
        // Passing the collected texts as the message prints every row if the check fails.
        assertTrue("$listed", listed.containsAll(listOf("Monthly", "$1.99", "Yearly", "$8.99", "Lifetime", "$10.99")))
        // Disabled because the store never answers in this environment.
        assertFalse(all.binding.acPremiumContinueBtn.isEnabled) // until the store answers
        item(all.binding.premiumPackagesRecycler, 0).performClick()
        // Choosing the first package makes the button read Subscribe, with no detail line.
        assertEquals("Subscribe", all.binding.premiumBtnText.text)
        assertEquals(View.GONE, all.binding.premiumBtnDetailText.visibility)
        assertFalse(Constants.isPremiumUser)
    }

    @Test
    fun subscriptionsScreenListsPackagesAndTheChosenOneNamesTheBuyButton() {
        Constants.premiumScreen = "subscriptions"
        val intent = app.getPremiumIntent()
        assertEquals(PremiumActivityWSubs::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PremiumActivityWSubs::class.java, intent).setup().get()
        idle()
        val packages = screen.findViewById<RecyclerView>(R.id.packages_recycler)
        val listed = listed(packages)
        assertTrue("$listed", listed.containsAll(listOf("$1.99", "Monthly", "Basic", "$8.99", "Yearly", "$10.99", "Lifetime")))
        assertEquals(5, screen.findViewById<RecyclerView>(R.id.premiumSliderRecycler).adapter!!.itemCount)
        // Before anything is chosen, the detail line names the yearly price.
        assertEquals("Then $8.99 / Year After Trial", screen.findViewById<TextView>(R.id.premiumBtnDetailText).text)
        assertFalse(screen.findViewById<View>(R.id.ac_premium_continue_btn).isEnabled) // the store never answers

        // The third package gets the plain purchase label and no detail line; the second brings
        // back the trial label and its detail.
        item(packages, 2).performClick()
        assertEquals(app.getString(R.string.purchase), screen.findViewById<TextView>(R.id.premiumBtnText).text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.premiumBtnDetailText).visibility)
        item(packages, 1).performClick()
        assertEquals(app.getString(R.string.try_3_days_trial_free), screen.findViewById<TextView>(R.id.premiumBtnText).text)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.premiumBtnDetailText).visibility)
    }

    @Test
    fun closingOffersTheDiscountEveryThirdTimeAndBackIsIgnored() {
        val first = Robolectric.buildActivity(PremiumActivityWSubsAB::class.java, app.getPremiumIntent()).setup().get()
        // Back is swallowed: the screen closes only through its close button.
        first.onBackPressed()
        assertFalse(first.isFinishing)
        first.findViewById<View>(R.id.ac_back_premium).performClick()
        idle()
        val offer = first.supportFragmentManager.fragments.filterIsInstance<DiscountOfferDialog>().single()
        assertTrue(offer.dialog!!.isShowing)
        // The offer's continue button stays disabled while there are no store prices.
        assertFalse(offer.binding.continueBtn.isEnabled)
        assertFalse(first.isFinishing)
        // Declining the offer is what finishes the screen.
        offer.binding.missOfferTxtBtn.performClick()
        idle()
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(PremiumActivityWSubsAB::class.java, app.getPremiumIntent()).setup().get()
        second.findViewById<View>(R.id.ac_back_premium).performClick()
        idle()
        // The second close finishes the screen straight away, without an offer.
        assertTrue(second.supportFragmentManager.fragments.none { it is DiscountOfferDialog })
        assertTrue(second.isFinishing)

        // the one-time paywall (no caller in the app opens it): its switches from the remote config
        val oneTime = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals(View.GONE, oneTime.findViewById<View>(R.id.continueLimitedTxt).visibility)
        assertFalse(oneTime.findViewById<View>(R.id.buyPremiumBtnReal).isEnabled)
        oneTime.onBackPressed()
        assertFalse(oneTime.isFinishing)
        oneTime.findViewById<View>(R.id.ic_close_btn).performClick()
        // Only the close icon finishes this screen; back does not.
        assertTrue(oneTime.isFinishing)
        assertFalse(Constants.isPremiumUser)
    }

    @Test
    fun purchaseTheBillingLibraryDoesNotCompleteNeverUnlocksPremium() {
        Constants.premiumScreen = "subscriptions"
        val screen = Robolectric.buildActivity(PremiumActivityWSubs::class.java, app.getPremiumIntent()).setup().get()
        idle()
        // the yearly package as the store would list it; the buy button hands it to the billing library
        val yearly = storeProduct()
        // Called directly with the screen's own completion callback, the same handoff the buy
        // button makes.
        PlayPurchases.shared.purchasePackageNow(yearly, screen, PremiumActivityWSubsOnCreateClosure5x4x1(screen, yearly))
        idle()
        // The latest toast holds the product's string form, while premium stays off and the screen
        // stays open.
        assertEquals("" + yearly, ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.isPremiumUser)
        assertFalse(screen.isFinishing)
    }

    private fun storeProduct(): ProductDetails {
        val json = """{"productId":"${Constants.YEARLY_SUB_ID}","type":"subs","title":"Yearly","name":"Yearly",
            "description":"","skuDetailsToken":"token","subscriptionOfferDetails":[{"offerIdToken":"offer","basePlanId":"yearly",
            "offerTags":[],"pricingPhases":[{"priceAmountMicros":8990000,"priceCurrencyCode":"USD","formattedPrice":"$8.99",
            "billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        // ProductDetails has no public constructor, so its String constructor is opened by
        // reflection and fed JSON shaped like a store answer; 8990000 micros is $8.99.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json)
    }

    /** A list's item as the user reaches it, scrolling to it. */
    private fun item(list: RecyclerView, position: Int): View {
        // Scrolls and idles first so the row is bound; the !! fails the test if no holder exists
        // at that position.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of all the items of a list, scrolling through it. */
    private fun listed(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap { texts(item(list, it)) }

    /**
     * Collects every TextView's text depth first, including hidden and empty ones.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * 100 ms lets posted work and at least one frame run on the paused clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
