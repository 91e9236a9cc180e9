/*
 * Shows a bottom sheet that offers a discounted yearly subscription next to the struck-through
 * regular yearly price, and lets the user buy the discounted one. Two package entries with preset
 * prices are built first. When PlayPurchases returns its product details through a callback, entry
 * 0 is filled from the discounted product and entry 1 from the regular product. The callback then
 * writes the price labels and enables the continue button. A successful purchase marks the user
 * premium in memory and in the database, then closes both the sheet and its host activity.
 * Declining the offer closes them without buying.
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

import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.databinding.LayoutDiscountOfferDialogBinding
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.PlayPurchases
import label.maker.lmprinter.helpers.getPricingPhase
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel

class DiscountOfferDialog : BottomSheetDialogFragment() {

    lateinit var binding: LayoutDiscountOfferDialogBinding

    /**
     * Holds the whole product list from the billing callback, so the continue click can look up
     * the discounted product here.
     */
    private var premiumArrayList = mutableListOf<ProductDetails>()
    /**
     * Index 0 is the discounted offer and index 1 the regular price; the billing callback and the
     * labels depend on that order.
     */
    var premiumPackageList: ArrayList<PremiumPackageModel> = ArrayList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet container is looked up when the dialog is shown, because that is when it can
        // be found in the dialog's view tree.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as? FrameLayout

            bottomSheet?.let { sheet ->
                sheet.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(sheet)
                // Expanding on show opens the sheet at full height instead of the collapsed peek
                // height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutDiscountOfferDialogBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        // The preset prices stay in place for any product the billing callback does not return.
        premiumPackageList.add(
            PremiumPackageModel(
                "$17.99", isSelected = true,
                packageName = "82%\nOFF",
                packageType = "3 days free trial", packageSpan = "Yearly"
            )
        )

        premiumPackageList.add(
            PremiumPackageModel(
                "$23.99", isSelected = true,
                packageName = "82%\nOFF",
                packageType = "3 days free trial", packageSpan = "Yearly"
            )
        )

        // The button stays disabled until the product list arrives, so a tap cannot start a
        // purchase before there is anything to buy.
        binding.continueBtn.isEnabled = false

        PlayPurchases.shared.initializeClass(requireContext()) { mutableList ->
            premiumArrayList = mutableList.toMutableList()
            val discountedSub =
                mutableList.firstOrNull { it.productId == Constants.YEARLY_SUB_DISCOUNTED_ID }
            // If the discounted product is not in the list, entry 0 keeps "$17.99", and that value
            // is what the label shows.
            discountedSub?.let {
                // Each value is read from the first subscription offer, using the pricing phase
                // that getPricingPhase picks from its phases.
                premiumPackageList[0].price =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[0].packageSpan = "Yearly"
                // priceAmountMicros counts millionths of the currency unit, and integer division
                // drops the fraction: 17,990,000 micros becomes 17.
                premiumPackageList[0].packagePriceInDigits =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceAmountMicros / 1000000
                premiumPackageList[0].priceCurrencyCode =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceCurrencyCode
            }

            val originalSub =
                mutableList.firstOrNull { it.productId == Constants.YEARLY_SUB_ID }
            originalSub?.let {
                premiumPackageList[1].price =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[1].packageSpan = "Yearly"
                premiumPackageList[1].packagePriceInDigits =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceAmountMicros / 1000000
                premiumPackageList[1].priceCurrencyCode =
                    it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceCurrencyCode
            }

            binding.discountPriceText.text = "Only ${premiumPackageList[0].price} / Year"
            binding.originalPriceText.text = premiumPackageList[1].price
            // OR-ing the flag adds strike-through while keeping the paint flags the view already
            // has.
            binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or
                    android.graphics.Paint.STRIKE_THRU_TEXT_FLAG

            // If the fragment is no longer attached to an activity, this block is skipped and the
            // button stays disabled.
            activity?.runOnUiThread {
                binding.continueBtn.isEnabled = true

                binding.continueBtn.setOnClickListener {
                    // The product is looked up again at click time, so a tap does nothing when the
                    // discounted product is not in the list.
                    premiumArrayList
                        .firstOrNull { it.productId == Constants.YEARLY_SUB_DISCOUNTED_ID }
                        ?.let { selectedProduct ->
                            PlayPurchases.shared.purchasePackageNow(
                                selectedProduct,
                                context as Activity
                            ) { success, message ->

                                if (success) {
                                    Toast.makeText(context, "Purchase Successful", Toast.LENGTH_SHORT)
                                        .show()
                                    // This flag holds premium status only in memory; the database
                                    // write below persists it.
                                    Constants.isPremiumUser = true
                                    // The preference write runs on the IO dispatcher, which keeps
                                    // database work off the main thread.
                                    val scope = CoroutineScope(Dispatchers.IO)
                                    scope.launch {
                                        AppDatabase.getInstance(requireContext()).daoPref()
                                            .updatePrefData(true)
                                    }
                                    // The sheet is dismissed first, then the host activity is
                                    // finished; the safe cast skips the finish when the context is
                                    // not an activity.
                                    dismiss()
                                    try {
                                        (context as? Activity)?.finish()
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    // On failure the billing message is shown and the sheet stays
                                    // open, so the user can try again.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                }

                            }
                        }
                }
            }
        }

        // Missing the offer closes the sheet and its host activity in the same way a successful
        // purchase does.
        binding.missOfferTxtBtn.setOnClickListener {
            dismiss()
            try {
                (context as? Activity)?.finish()
            } catch (e: Exception) {
            }
        }

        return binding.root
    }

}
