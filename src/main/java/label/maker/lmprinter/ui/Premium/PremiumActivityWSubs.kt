/*
 * Shows a premium purchase screen with three packages (monthly, yearly, lifetime), a horizontal
 * slider that scrolls by itself and a looping shine animation. onCreate fills premiumPackageList
 * with hard-coded dollar prices and builds the package list, whose click callback marks one row
 * selected and changes the button text. It then asks PlayPurchases for product details, which
 * overwrite those prices by list index and enable the continue button. The continue button maps
 * the adapter's selected position to a product ID and starts a purchase through PlayPurchases. The
 * slider runnable reposts itself on mHandler every 25 ms until onDestroy removes it.
 */
package label.maker.lmprinter.ui.Premium

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityPremiumWsubsBinding
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.PlayPurchases
import label.maker.lmprinter.helpers.getPricingPhase
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel
import label.maker.lmprinter.ui.Premium.presentation.PackagesAdapter
import label.maker.lmprinter.ui.Premium.presentation.PremiumAbSliderAdapter
import label.maker.lmprinter.ui.Premium.vm.PremiumScreenViewModel

class PremiumActivityWSubs : BaseActivity() {

    lateinit var binding: ActivityPremiumWsubsBinding
    lateinit var localStorage: LocalStorage

    /**
     * Index order carries meaning: 0 is monthly, 1 is yearly and 2 is lifetime. The billing
     * callback, the click callback and the continue button all address entries by these positions.
     */
    private val premiumPackageList = ArrayList<PremiumPackageModel>()
    /**
     * Empty until the PlayPurchases callback replaces it, so any lookup before then finds no
     * product.
     */
    private var premiumArrayList: MutableList<ProductDetails> = mutableListOf()

    lateinit var premiumAdapter: PackagesAdapter
    lateinit var premiumSliderAdapter: PremiumAbSliderAdapter
    /**
     * Stays null until onCreate creates it. While it is null, the runnable's postDelayed is
     * skipped and the scroll loop does not continue.
     */
    private var mHandler: Handler? = null
    private val mInterval = 25; // 25ms for very smooth scrolling

    /**
     * Each tick compares scrollX with the overflow width, which is the content width minus the
     * viewport width. A 1200 px recycler inside a 400 px parent gives 800, so at scrollX 800 it
     * smooth-scrolls back to 0 and otherwise moves 2 px. Posting in finally keeps the loop alive
     * even if a scroll call throws.
     */
    private val sliderScroller: Runnable = object : Runnable {
        override fun run() {
            try {
                val maxWidthSlider = binding.premiumSliderRecycler.width - binding.sliderRecyclerParent.width
                if (binding.sliderRecyclerParent.scrollX >= maxWidthSlider) {
                    // Reset to start position
                    binding.sliderRecyclerParent.smoothScrollTo(0, 0)
                } else {
                    binding.sliderRecyclerParent.smoothScrollBy(2, 0)
                }
            } finally {
                mHandler?.postDelayed(this, mInterval.toLong())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumWsubsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        localStorage = LocalStorage(this@PremiumActivityWSubs)
        MixPanelClass.shared.premiumScreenVisited("Subscriptions Premium")

        // When discounts are on, the back arrow opens DiscountOfferDialog instead of closing the
        // screen.
        binding.acBackPremium.setOnClickListener {
            if (Constants.discountEnabled) {
                //Discount pop up screen
                val bottomSheet = DiscountOfferDialog()
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)

            } else {
                finishScreen()
            }

        }

        premiumPackageList.add(
            PremiumPackageModel(
                "$1.99", false, resources.getString(
                    R.string.basic
                ), getString(R.string.subscribe), getString(R.string.monthly)
            )
        )
        premiumPackageList.add(
            PremiumPackageModel(
                "$8.99",
                true,
                "82%\nOFF",
                getString(R.string.subscribe),
                getString(R.string.yearly)
            )
        )
        premiumPackageList.add(
            PremiumPackageModel(
                "$10.99",
                false,
                "50%\nOFF",
                getString(R.string.purchase),
                getString(R.string.lifetime)
            )
        )

        // Uses the yearly entry's hard-coded price because yearly is the row created with
        // isSelected true.
        binding.premiumBtnDetailText.text="Then ${premiumPackageList[1].price} / Year After Trial"

        val premiumScreenViewModel =
            ViewModelProvider(this)[PremiumScreenViewModel::class.java]


        val abTesting =
            premiumScreenViewModel.getPremiumSliderABTesting(this)


        binding.premiumSliderRecycler.apply {
            premiumSliderAdapter =
                PremiumAbSliderAdapter(
                    abTesting
                )
            adapter = premiumSliderAdapter
            layoutManager =LinearLayoutManager(
                this@PremiumActivityWSubs,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        binding.packagesRecycler.apply {
            // The callback receives the tapped position. The loop clears every other row so
            // exactly one stays selected, and notifyDataSetChanged then redraws all rows.
            premiumAdapter = PackagesAdapter(premiumPackageList) { it ->


                for (i in premiumPackageList.indices) {
                    premiumPackageList[i].isSelected = i == it
                }

                // Only the yearly row (1) shows the trial label and the detail line. The else
                // branch covers lifetime and any other position.
                when (it) {
                    0 -> {
                        binding.premiumBtnText.text = resources.getString(R.string.subscribe)
                        binding.premiumBtnDetailText.visibility = View.GONE
                    }

                    1 -> {
                        binding.premiumBtnText.text =
                            resources.getString(R.string.try_3_days_trial_free)
                        binding.premiumBtnDetailText.visibility = View.VISIBLE
                        binding.premiumBtnDetailText.text="Then ${premiumPackageList[it].price } / Year After Trial"
                    }

                    else -> {
                        binding.premiumBtnText.text = resources.getString(R.string.purchase)
                        binding.premiumBtnDetailText.visibility = View.GONE
                    }
                }
                premiumAdapter.notifyDataSetChanged()
            }
            adapter = premiumAdapter
            layoutManager = LinearLayoutManager(this@PremiumActivityWSubs)
        }




        // Kept disabled until product details arrive, so the purchase handler cannot run against
        // an empty premiumArrayList.
        binding.acPremiumContinueBtn.isEnabled = false
        // The UI updates inside this callback go through runOnUiThread, while the package list
        // entries are changed directly.
        PlayPurchases.shared.initializeClass(this@PremiumActivityWSubs) {

            premiumArrayList = it.toMutableList()
            val package1 = premiumArrayList.find { it.productId == Constants.MONTHLY_SUB_ID }
            if (package1 != null) {
                // Expects the monthly product to have at least one subscription offer; `!!` throws
                // otherwise. Integer division of micros drops the fraction: 1990000 micros gives
                // 1.
                package1.subscriptionOfferDetails?.get(0)!!.pricingPhases.pricingPhaseList[0]
                    .let {
                        premiumPackageList[0].price = it.formattedPrice
                        premiumPackageList[0].packageSpan = "Monthly"
                        premiumPackageList[0].packagePriceInDigits = it.priceAmountMicros / 1000000
                        premiumPackageList[0].priceCurrencyCode = it.priceCurrencyCode
                    }
            }

            val package2 = premiumArrayList.find { it.productId == Constants.YEARLY_SUB_ID }
            if (package2 != null) {
                // The yearly price comes from the getPricingPhase extension rather than index 0.
                // The same call is repeated to build the detail text.
                package2.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase()
                    .let {
                        premiumPackageList[1].price = it.formattedPrice
                        premiumPackageList[1].packageSpan = "Yearly"
                        premiumPackageList[1].packagePriceInDigits = it.priceAmountMicros / 1000000
                        premiumPackageList[1].priceCurrencyCode = it.priceCurrencyCode
                        runOnUiThread {
                            binding.premiumBtnText.text = "Try 3 days free"
                            binding.premiumBtnDetailText.text = "Then " + package2.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().formattedPrice + "/Year"
                        }

                    }
            }
            val package3 = premiumArrayList.find { it.productId == Constants.ONETIME_ID }
            if (package3 != null) {
                // The lifetime product is read from one-time purchase details, not subscription
                // offers, and `!!` requires them to be present.
                package3.oneTimePurchaseOfferDetails!!.let {
                    premiumPackageList[2].price = it.formattedPrice
                    premiumPackageList[2].packageSpan = "Lifetime"
                    premiumPackageList[2].packagePriceInDigits = it.priceAmountMicros / 1000000
                    premiumPackageList[2].priceCurrencyCode = it.priceCurrencyCode
                }
            }
            // Runs after all three lookups, even when some products were not found and their
            // entries keep the hard-coded prices.
            runOnUiThread { binding.acPremiumContinueBtn.isEnabled = true }
        }


        binding.acPremiumContinueBtn.setOnClickListener {

            var productDetails: ProductDetails? = null
            // A position outside 0 to 2 leaves productDetails null, and the tap then does nothing.
            when (premiumAdapter.currentlySelectedPosition) {
                0 -> {
                    productDetails = premiumArrayList.find { it.productId == Constants.MONTHLY_SUB_ID }
                }

                1 -> {
                    productDetails = premiumArrayList.find { it.productId == Constants.YEARLY_SUB_ID }
                }

                2 -> {
                    productDetails = premiumArrayList.find { it.productId == Constants.ONETIME_ID }
                }
            }
            productDetails?.let {
                // Passes the chosen product, this activity and a closure built from both to the
                // purchase call.
                PlayPurchases.shared.purchasePackageNow(it,
                    this@PremiumActivityWSubs,
                    PremiumActivityWSubsOnCreateClosure5x4x1(this@PremiumActivityWSubs, it))
            }
        }

        mHandler = Handler()
        // Calling run directly performs the first scroll at once, and that call schedules every
        // later tick.
        sliderScroller.run()

        shineAnimation()

    }
    /**
     * Loops the shine by restarting the same Animation object each time it ends.
     */
    private fun shineAnimation(){
        val shineAnimation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(shineAnimation)

        // Implement the loop manually
        shineAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.animationIv.startAnimation(shineAnimation)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so the runnable stops touching binding after the activity is
        // destroyed.
        mHandler?.removeCallbacks(sliderScroller)
    }

    /**
     * The system back press is ignored unless the flag allows it; the on-screen back arrow follows
     * its own rule.
     */
    override fun onBackPressed() {

        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()

        }
    }

    internal fun finishScreen() {
        finish()
        // Uses no enter animation and slides this screen out toward the bottom.
        overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }
}
