/*
 * Runs two product-detail queries in turn, first for the in-app list and then for the subscription
 * list. It merges whatever details come back into one list and posts that list to the listener on
 * the main dispatcher. Because invoke suspends on each query, the listener runs only after both
 * have returned.
 */
package label.maker.lmprinter.helpers

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Queries in-app and subscription product details and hands all of them to the listener on the main thread.
 */
internal class PlayPurchasesInitializeClassOnBillingSetupFinishedClosure1x2(
    private val purchases: PlayPurchases,
    private val inAppProductList: List<QueryProductDetailsParams.Product>,
    private val subsProductList: List<QueryProductDetailsParams.Product>,
    private val listener: (MutableList<ProductDetails>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(inAppProductList).build()
        val requestPurchases = purchases.mBillingClient.queryProductDetails(params)
        val params1 = QueryProductDetailsParams.newBuilder().setProductList(subsProductList).build()
        val requestSubs = purchases.mBillingClient.queryProductDetails(params1)

        val allProducts = ArrayList<ProductDetails>()
        // A null productDetailsList adds nothing, so the listener may get a shorter or empty list.
        // In-app details come before subscription details.
        requestPurchases.productDetailsList?.let { allProducts.addAll(it) }
        requestSubs.productDetailsList?.let { allProducts.addAll(it) }

        // The launch is tied to the passed scope, so cancelling that scope can drop the callback.
        scope.launch(Dispatchers.Main) {
            listener.invoke(allProducts)
        }
    }
}
