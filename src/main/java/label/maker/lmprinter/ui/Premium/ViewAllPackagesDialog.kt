/*
 * Shows a bottom sheet with three premium packages and starts a store purchase for the selected
 * one. Rows first show placeholder prices, and the store's product details overwrite them when
 * PlayPurchases calls back. The adapter's selection callback and that load both go through
 * updateBuyButton to set the button text. The continue button stays disabled until the load
 * finishes. Row positions 0, 1 and 2 mean monthly, yearly and one-time in the seeding, the price
 * load, the click handler and updateBuyButton alike, so all four must change together.
 */
package label.maker.lmprinter.ui.Premium

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.databinding.LayoutViewAllPackagesDialogBinding
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.PlayPurchases
import label.maker.lmprinter.helpers.getPricingPhase
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel
import label.maker.lmprinter.ui.Premium.presentation.PremiumPackageAbAdapter

class ViewAllPackagesDialog : BottomSheetDialogFragment() {

    lateinit var binding: LayoutViewAllPackagesDialogBinding
    /**
     * Holds the store's products. The click handler searches it by product id, so before the load
     * it is empty and a click buys nothing.
     */
    private var premiumArrayList = ArrayList<ProductDetails>()
    var premiumPackageList = ArrayList<PremiumPackageModel>()
    lateinit var premiumPackageAdapter: PremiumPackageAbAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs when the dialog is shown, once the sheet container can be found. Setting
        // STATE_EXPANDED opens the sheet at full height rather than peek height.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let { sheet ->
                sheet.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutViewAllPackagesDialogBinding.inflate(LayoutInflater.from(context), container, false)

        // Placeholder rows shown until store prices arrive. Their order fixes the index-to-product
        // mapping used further down.
        premiumPackageList.add(PremiumPackageModel("$1.99", false, "Basic", "", "Monthly"))
        premiumPackageList.add(PremiumPackageModel("$8.99", true, "82%\nOFF", "3 days free trial", "Yearly"))
        premiumPackageList.add(PremiumPackageModel("$10.99", false, "50%\nOFF", "", "Lifetime"))

        binding.premiumPackagesRecycler.apply {
            premiumPackageAdapter = PremiumPackageAbAdapter(premiumPackageList) { selectedIndex ->
                updateBuyButton(selectedIndex)
            }
            adapter = premiumPackageAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Keeps any purchase from starting before the product details are loaded.
        binding.acPremiumContinueBtn.isEnabled = false
        // The UI changes below are posted with runOnUiThread, so this callback is not assumed to
        // run on the main thread.
        PlayPurchases.shared.initializeClass(requireContext()) { inAppsList ->

            premiumArrayList = ArrayList(inAppsList)

            inAppsList.find { it.productId == Constants.MONTHLY_SUB_ID }?.let {
                // Reads only the first subscription offer and the phase that getPricingPhase picks
                // from it.
                premiumPackageList[0].price = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[0].packageSpan = "Monthly"
                // Long division truncates, so 1_990_000 micros becomes 1.
                premiumPackageList[0].packagePriceInDigits = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceAmountMicros / 1_000_000
                premiumPackageList[0].priceCurrencyCode = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceCurrencyCode
            }

            inAppsList.find { it.productId == Constants.YEARLY_SUB_ID }?.let {
                premiumPackageList[1].price = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[1].packageSpan = "Yearly"
                premiumPackageList[1].packagePriceInDigits = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceAmountMicros / 1_000_000
                premiumPackageList[1].priceCurrencyCode = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceCurrencyCode
            }

            // The one-time product has no subscription offers, so it reads
            // oneTimePurchaseOfferDetails instead.
            inAppsList.find { it.productId == Constants.ONETIME_ID }?.let {
                premiumPackageList[2].price = it.oneTimePurchaseOfferDetails!!.formattedPrice
                premiumPackageList[2].packageSpan = resources.getString(R.string.lifetime)
                premiumPackageList[2].packagePriceInDigits = it.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1_000_000
                premiumPackageList[2].priceCurrencyCode = it.oneTimePurchaseOfferDetails!!.priceCurrencyCode
            }

            // If the fragment has no activity, nothing is posted and the button stays disabled.
            activity?.runOnUiThread {
                binding.acPremiumContinueBtn.isEnabled = true
                // Re-run so the yearly detail line shows the loaded price, not the placeholder.
                updateBuyButton(premiumPackageAdapter.currentlySelectedPosition)
                premiumPackageAdapter.notifyDataSetChanged()
            }
        }
        binding.acPremiumContinueBtn.setOnClickListener {
            // Any position other than 0 to 2, or an id missing from the loaded list, gives null,
            // and the click does nothing.
            val packageToBuy = when (premiumPackageAdapter.currentlySelectedPosition) {
                0 -> premiumArrayList.find { it.productId == Constants.MONTHLY_SUB_ID }
                1 -> premiumArrayList.find { it.productId == Constants.YEARLY_SUB_ID }
                2 -> premiumArrayList.find { it.productId == Constants.ONETIME_ID }
                else -> null
            }
            packageToBuy?.let { sku ->
                PlayPurchases.shared.purchasePackageNow(sku, context as Activity) { status, message ->
                    if (status) {
                        Toast.makeText(context, "Purchase Successful", Toast.LENGTH_SHORT).show()
                        // The flag changes at once. The database write runs in a new IO scope that
                        // is not bound to this fragment's lifecycle.
                        Constants.isPremiumUser = true
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(requireContext()).daoPref().updatePrefData(true)
                        }
                        // Closes the sheet, then finishes the hosting activity so the whole
                        // premium screen closes.
                        dismiss()
                        try {
                            (context as? Activity)?.finish()
                        } catch (e: Exception) {
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Sets the button text for a row. Index 1 also shows the detail line built from that row's
     * price, e.g. "$8.99" gives "Then $8.99 / Year After Trial". Index 0 shows "Subscribe" and any
     * other index shows "Purchase", with the detail line hidden.
     */
    private fun updateBuyButton(selectedIndex: Int) {
        if (selectedIndex == 1) {
            binding.premiumBtnDetailText.visibility = View.VISIBLE
        } else {
            binding.premiumBtnDetailText.visibility = View.GONE
        }

        when (selectedIndex) {
            0 -> {
                binding.premiumBtnText.text = "Subscribe"
            }

            1 -> {
                binding.premiumBtnText.text = "Try 3 days free trial"
                binding.premiumBtnDetailText.text = "Then ${premiumPackageList[selectedIndex].price} / Year After Trial"
            }

            else -> {
                binding.premiumBtnText.text = "Purchase"
            }
        }
    }
}
