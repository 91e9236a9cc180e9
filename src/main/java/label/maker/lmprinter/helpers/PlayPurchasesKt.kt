package label.maker.lmprinter.helpers

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the second pricing phase if there is more than one, otherwise the first.
 */
fun ProductDetails.PricingPhases.getPricingPhase(): ProductDetails.PricingPhase {
    // The second phase is read as the paid price after a trial; for example, phases [trial,
    // monthly] give monthly and [monthly] gives monthly. An empty list throws
    // IndexOutOfBoundsException.
    return if (pricingPhaseList.size > 1) {
        pricingPhaseList[1]
    } else {
        pricingPhaseList[0]
    }
}

fun ProductDetails.PricingPhases.getContinueButtonTitle(context: Context): String {
    // Uses the same size check as getPricingPhase. The three-day length is fixed text, not read
    // from the phases.
    return if (pricingPhaseList.size > 1) {
        "Try 3 days Free Trial"
    } else {
        "Subscribe"
    }
}

/**
 * Acknowledges the purchases the user already owns (body in PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x1).
 */
suspend fun CoroutineScope.restorePurchaseState(purchases: PlayPurchases) {
    PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x1(purchases).invoke(this)
}

/**
 * Queries the in-app and subscription products and hands them to the listener
 * (body in PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x2).
 */
suspend fun CoroutineScope.queryProductDetails(
    purchases: PlayPurchases,
    inAppProductList: List<QueryProductDetailsParams.Product>,
    subsProductList: List<QueryProductDetailsParams.Product>,
    listener: (List<ProductDetails>) -> Unit
) {
    // A listener taking List is accepted where MutableList is expected, because function types are
    // contravariant in their parameters.
    PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x2(purchases, inAppProductList, subsProductList, listener)
        .invoke(this)
}
