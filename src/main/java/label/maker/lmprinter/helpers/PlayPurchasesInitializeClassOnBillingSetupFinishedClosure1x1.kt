/*
 * Asks the billing client held by the given PlayPurchases for owned purchases of type "subs" and
 * then "inapp", and acknowledges each one that is not yet acknowledged. queryPurchasesAsync and
 * acknowledgePurchase are suspending extensions, so every query and acknowledgement finishes
 * before the next starts. The scope argument is not used.
 */
package label.maker.lmprinter.helpers

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope

/**
 * Acknowledges every unacknowledged subscription, then every unacknowledged in-app purchase.
 */
internal class PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x1(
    private val purchases: PlayPurchases
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subsResult = purchases.mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("subs").build()
        )
        for (purchase in subsResult.purchasesList) {
            // Purchases that are already acknowledged are skipped, so each token is sent once per
            // run.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
                purchases.mBillingClient.acknowledgePurchase(params)
            }
        }

        val inAppResult = purchases.mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        )
        // The same check for in-app purchases; an empty purchasesList makes the loop do nothing.
        for (purchase in inAppResult.purchasesList) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
                purchases.mBillingClient.acknowledgePurchase(params)
            }
        }
    }
}
