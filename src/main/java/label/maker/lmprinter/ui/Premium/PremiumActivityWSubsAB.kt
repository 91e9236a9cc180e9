/*
 * Shows a yearly-subscription paywall with a free-trial timeline, fills in the yearly price from
 * Play billing product details, and starts the purchase when Continue is tapped. onCreate inflates
 * the binding and calls initViews, which builds the timeline list, registers the PlayPurchases
 * callback that stores the products and writes price data into premiumPackageList[0], and attaches
 * the click handlers. The purchase handler reads the stored product list, so nothing can be bought
 * until that callback has filled it. Flags in Constants decide the cross button, back behaviour,
 * discount dialog cadence and the premium status set after a purchase.
 */
package label.maker.lmprinter.ui.Premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.databinding.ActivityPremiumWsubsAbBinding
import label.maker.lmprinter.extensions.openUrl
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.PlayPurchases
import label.maker.lmprinter.helpers.getPricingPhase
import label.maker.lmprinter.ui.Premium.model.PremiumFeaturesModel
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel
import label.maker.lmprinter.ui.Premium.presentation.PremiumFeaturesAdapter

class PremiumActivityWSubsAB : AppCompatActivity() {

    private lateinit var binding: ActivityPremiumWsubsAbBinding
    /**
     * Empty until the PlayPurchases callback replaces it, so a Continue tap before then finds no
     * product and does nothing.
     */
    private var premiumArrayList:List<ProductDetails> = arrayListOf()

    /**
     * Only index 0 is ever read or written here, and it holds the yearly plan.
     */
    var premiumPackageList = arrayListOf<PremiumPackageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumWsubsAbBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {

        //Features RecyclerView
        val featuresList = ArrayList<PremiumFeaturesModel>()

        // The four entries form the trial timeline; the boolean is true for the two steps already
        // reached.
        featuresList.add(PremiumFeaturesModel(R.drawable.ic_checkmark,"Install Label Maker", arrayListOf("The first step in your journey"),true))
        featuresList.add(PremiumFeaturesModel(R.drawable.ic_lock_open,"Today", arrayListOf("Full access to Label Maker"),true))
        featuresList.add(PremiumFeaturesModel(R.drawable.ic_bell,"Day 2", arrayListOf("Reminder about the end of your trial"),false))
        featuresList.add(PremiumFeaturesModel(R.drawable.ic_star_premium,"Day 3", arrayListOf("Automatic Account Debiting.", "Cancel anytime at least 24 hours before your subscription expires"),false))

        binding.premiumFeaturesRecycler.apply {
            adapter = PremiumFeaturesAdapter(featuresList)
            layoutManager = LinearLayoutManager(this@PremiumActivityWSubsAB)
        }

        // INVISIBLE rather than GONE keeps the button's layout space when it is hidden.
        if (Constants.showCrossBtnOnPremium) {
            binding.acBackPremium.visibility = View.VISIBLE
        } else {
            binding.acBackPremium.visibility = View.INVISIBLE
        }

        // These defaults stay in place if no product matches YEARLY_SUB_ID, so the trial text then
        // shows this fixed price.
        premiumPackageList.add(PremiumPackageModel(price = "$8.99", isSelected = true, packageName = "82%\nOFF", packageType = "3 Days Free Trial", packageSpan = "Yearly Plan"))

        //To get product details and Initialize In-App Purchases
        PlayPurchases.shared.initializeClass(this@PremiumActivityWSubsAB) { productDetails ->
            premiumArrayList = ArrayList(productDetails)

            // Matching by id means extra or reordered products from the callback do not matter.
            var premiumYearlyPackage: ProductDetails? =
                productDetails.firstOrNull { it.productId == Constants.YEARLY_SUB_ID }

            premiumYearlyPackage?.let { premiumYearlyPackage ->

                premiumPackageList[0].price = premiumYearlyPackage.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().formattedPrice
                // Every field is read through the first offer's selected pricing phase, and a null
                // offer list throws at the !! on each line.
                premiumPackageList[0].packageSpan = "Yearly Plan"
                // Integer division drops the fraction, so for example 8,990,000 micros becomes 8.
                premiumPackageList[0].packagePriceInDigits = premiumYearlyPackage.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceAmountMicros / 1000000
                premiumPackageList[0].priceCurrencyCode = premiumYearlyPackage.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceCurrencyCode
            }

            // Views are touched only inside runOnUiThread, whatever thread runs the billing
            // callback.
            runOnUiThread {
                binding.apply {
                    freeTrialText.text = "Try 3 days free, then " +
                            premiumPackageList[0].price + "/Year"
                    // Continue becomes enabled only once product details have arrived.
                    acPremiumContinueBtn.isEnabled = true
                }
            }
        }

        //Purchase Button Click
        binding.acPremiumContinueBtn.setOnClickListener {

            val productForSelectedPackage = premiumArrayList.firstOrNull { it.productId == Constants.YEARLY_SUB_ID }

            productForSelectedPackage?.let { productDetails ->
                PlayPurchases.shared.purchasePackageNow(productDetails, this) { purchased, message ->
                    if (purchased) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        Constants.isPremiumUser = true
                        // The scope is not tied to the activity, so finishing the screen right
                        // after does not cancel the preference write.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(true)
                        }
                        finishScreen()
                    } else {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        //Back Button Press
        binding.acBackPremium.setOnClickListener {

            if (Constants.discountEnabled) {
                // The counter is tested before it is incremented, so counts 0 and 3 show the
                // dialog while 1 and 2 close the screen; the count lives in Constants and carries
                // over between visits.
                var discountOffer: Boolean = Constants.discountOfferPopCount.rem(3) == 0
                Constants.discountOfferPopCount++

                if (discountOffer) {
                    val dialog = DiscountOfferDialog()
                    dialog.show(
                        supportFragmentManager,
                        dialog.tag
                    )
                } else {
                    finishScreen()
                }

            } else {
                finishScreen()
            }
        }

        //View More Packages
        binding.viewMorePackages.setOnClickListener {
            val dialog = ViewAllPackagesDialog()
            dialog.show(supportFragmentManager, dialog.tag)
        }

        //View Terms & Conditions
        binding.termsConditionsTxt.setOnClickListener {
            openUrl("https://www.vendor-apps.example/terms-of-service")
        }

        //View Privacy Policy
        binding.privacyPolicyTxt.setOnClickListener {
            openUrl("https://www.vendor-apps.example/privacy-policy")
        }


        shineAnimation()
    }

    private fun shineAnimation() {
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {}
            override fun onAnimationEnd(anim: Animation) {
                // Restarting the animation when it ends makes the shine loop for as long as the
                // view is shown.
                binding.animationIv.startAnimation(animation)
            }
            override fun onAnimationRepeat(anim: Animation) {}
        })
    }


    internal fun finishScreen() {
        finish()
        // A zero enter animation with a slide-out exit makes the screen drop away downward as it
        // closes.
        overridePendingTransition(
            0,
            R.anim.slide_out_to_bottom_original
        )
    }

    override fun onBackPressed() {

        // When the flag is false the system back press is ignored and the only way out is the
        // cross button.
        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()
        }
    }
}
