package label.maker.lmprinter.helpers

import android.content.Context
import com.android.billingclient.api.ProductDetails

/**
 * Returns the second pricing phase if there is more than one, otherwise the first.
 */
fun ProductDetails.PricingPhases.getPricingPhase(): ProductDetails.PricingPhase {
    return if (pricingPhaseList.size > 1) {
        pricingPhaseList[1]
    } else {
        pricingPhaseList[0]
    }
}

fun ProductDetails.PricingPhases.getContinueButtonTitle(context: Context): String {
    return if (pricingPhaseList.size > 1) {
        "Try 3 days Free Trial"
    } else {
        "Subscribe"
    }
}
