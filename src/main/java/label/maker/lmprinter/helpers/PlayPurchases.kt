/*
 * Wraps the Google Play Billing client behind one shared instance to check premium status, load
 * sellable products and launch purchases. getCurrentPremiumStatus and initializeClass each build a
 * fresh client into mBillingClient, wired to the same purchasesUpdatedListener. After a successful
 * connection, each does its work on an IO coroutine. purchasePackageNow stores the caller's
 * callback and starts the flow on whichever client was built last, so one setup method must run
 * first. Results return through purchasesUpdatedListener, which reports to that callback and
 * acknowledges new purchases, while premium state lands in Constants.isPremiumUser and
 * LocalStorage.
 */
package label.maker.lmprinter.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayPurchases{

  companion object {
    /**
     * One instance for all callers, so the client and the pending purchase callback are kept in
     * one place.
     */
    val shared = PlayPurchases()
  }

  /**
   * Reassigned by every call to either setup method. Until one has run, the isInitialized check in
   * purchasePackageNow keeps a purchase attempt from touching it.
   */
  lateinit var mBillingClient: BillingClient
  /**
   * Set by purchasePackageNow and holds only the latest caller. While it is null, purchase results
   * are handled but reported to no one.
   */
  private var purchaseListener: ((Boolean, String) -> Unit)? = null

  private val purchasesUpdatedListener =
    PurchasesUpdatedListener { billingResult, purchases ->
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
        // Success is reported once for the whole batch, before any acknowledgement below has run
        // or returned.
        purchaseListener?.invoke(true, "Purchase Successful")
        for (purchase in purchases) {
          System.out.print(purchase.purchaseState)
          // Only PURCHASED items are acknowledged here; pending ones, which enablePendingPurchases
          // allows, pass through untouched.
          if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
              Log.v("purchaseAckk__", "Not Acknowledge")
              val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

              // The acknowledgement outcome is only logged; the caller has already been told the
              // purchase succeeded.
              mBillingClient.acknowledgePurchase(acknowledgePurchaseParams) { ackResult ->
                val billingResponseCode = ackResult.responseCode
                val billingDebugMessage = ackResult.debugMessage
                Log.v("purchaseAckk__", "Finally Acknowledge")
                Log.v("TAG_INAPP", "response code: ${billingResponseCode}")
                Log.v("TAG_INAPP", "debugMessage : ${billingDebugMessage}")

              }
            }else{
              Log.v("purchaseAckk__", "Already Acknowledge")
            }

          }
        }
      } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        // Cancellation gets its own message so callers can tell it apart from failures.
        purchaseListener?.invoke(false, "User Canceled")
      } else {
        // Any other response code lands here, as does an OK result with a null purchase list.
        purchaseListener?.invoke(false, "Error in purchasing")
      }
    }

  fun getCurrentPremiumStatus(context: Context, listener: (Boolean) -> Unit){
    // Building the client again replaces any earlier one, but the same purchasesUpdatedListener
    // stays registered.
    mBillingClient = BillingClient.newBuilder(context)
      .setListener(purchasesUpdatedListener)
      .enablePendingPurchases()
      .build()

    mBillingClient.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

          // Reset the status, then mark premium if any subscription or in-app purchase is active
          CoroutineScope(Dispatchers.IO).launch {

            // The flag is cleared first so it ends false unless a query below finds a PURCHASED
            // item; for example, a user with only a pending subscription comes out non-premium.
            Constants.isPremiumUser = false
            LocalStorage.getInstance(context.applicationContext)?.storePremiumStatus(false)

            val queryPurchasesParamsSubs = QueryPurchasesParams.newBuilder()
              .setProductType(BillingClient.ProductType.SUBS)
              .build()
            // This is the suspending form of queryPurchasesAsync, so the subscription query
            // finishes before the in-app query starts.
            val subsPurchasesResult = mBillingClient.queryPurchasesAsync(queryPurchasesParamsSubs)

            subsPurchasesResult.purchasesList.forEach { purchase ->
              if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                  .setPurchaseToken(purchase.purchaseToken)
                  .build()

                // The suspending acknowledgePurchase waits for each call, and its result is not
                // checked.
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
              }
            }

            // One purchased subscription is enough to mark the user premium; any others are
            // ignored.
            subsPurchasesResult.purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
              Constants.isPremiumUser = true
              LocalStorage.getInstance(context.applicationContext)?.storePremiumStatus(true)
            }


            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
              .setProductType(BillingClient.ProductType.INAPP)
              .build()
            val inappPurchasesResult = mBillingClient.queryPurchasesAsync(queryPurchasesParams)

            inappPurchasesResult.purchasesList.forEach { purchase ->
              if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                  .setPurchaseToken(purchase.purchaseToken)
                  .build()

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
              }
            }

            // This block can only set the flag to true, never back to false, so a subscription
            // found above keeps the user premium.
            inappPurchasesResult.purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
              Constants.isPremiumUser = true
              LocalStorage.getInstance(context.applicationContext)?.storePremiumStatus(true)
            }

            // The listener is called on the main thread, with the value after both queries have
            // run.
            launch(Dispatchers.Main) {
              listener.invoke(Constants.isPremiumUser)
            }

          }

        }
      }
      override fun onBillingServiceDisconnected() {
          // On a disconnect, the listener gets whatever isPremiumUser already holds, which may
          // come from an earlier check or from the reset above.
          listener.invoke(Constants.isPremiumUser)
      }
    })
  }

  fun initializeClass(context: Context, listener: (List<ProductDetails>) -> Unit){
    mBillingClient = BillingClient.newBuilder(context)
      .setListener(purchasesUpdatedListener)
      .enablePendingPurchases()
      .build()

    mBillingClient.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          CoroutineScope(Dispatchers.IO).launch {
            // This restore runs on its own coroutine beside the product query launched below, with
            // no ordering between the two.
            restorePurchaseState(this@PlayPurchases)
          }
          // Both one-time product IDs are queried as INAPP.
          val inAppPurchasesProductList = mutableListOf<QueryProductDetailsParams.Product>()
          QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.ONETIME_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build().apply { inAppPurchasesProductList.add(this) }

          QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.ONETIME_PREMIUM_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build().apply { inAppPurchasesProductList.add(this) }


          // All four subscription IDs are queried as SUBS, including the discounted yearly one.
          val subscriptionProductList = mutableListOf<QueryProductDetailsParams.Product>()
          QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.WEEKLY_SUB_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build().apply { subscriptionProductList.add(this) }

          QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.MONTHLY_SUB_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build().apply { subscriptionProductList.add(this) }

          QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.YEARLY_SUB_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build().apply { subscriptionProductList.add(this) }

           QueryProductDetailsParams.Product.newBuilder()
            .setProductId(Constants.YEARLY_SUB_DISCOUNTED_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build().apply { subscriptionProductList.add(this) }

          CoroutineScope(Dispatchers.IO).launch {
            // Both lists and the caller's listener are handed off together from an IO coroutine.
            queryProductDetails(this@PlayPurchases, inAppPurchasesProductList, subscriptionProductList, listener)

          }

        }
      }
      override fun onBillingServiceDisconnected() {

      }
    })

  }

  fun purchasePackageNow(packageToPurchase: ProductDetails, activity: Activity, listener: (Boolean, String) -> Unit) {
    purchaseListener = listener
    var formatOfferToken = ""
    if (packageToPurchase.productType == BillingClient.ProductType.SUBS) {
      // For subscriptions, the first offer's token is used; with offers [A, B], A's token is sent.
      // If there are no offers, the token is empty and setOfferToken is skipped.
      formatOfferToken = packageToPurchase.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
    }

    val productDetailsParamsList = listOf(
      BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(packageToPurchase).apply {
        // In-app products never get an offer token, because formatOfferToken stays empty for them.
        if (formatOfferToken.isNotEmpty()) {
          setOfferToken(formatOfferToken)
        }
      }
        .build()
    )

    val billingFlowParams = BillingFlowParams.newBuilder()
      .setProductDetailsParamsList(productDetailsParamsList)
      .build()
    // If neither setup method has run, no flow starts and the stored listener is never called.
    if (::mBillingClient.isInitialized) {
      mBillingClient.launchBillingFlow(activity, billingFlowParams)
    }
  }

}
