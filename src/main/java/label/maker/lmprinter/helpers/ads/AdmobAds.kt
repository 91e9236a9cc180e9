/*
 * Offers a shared instance with interstitial and rewarded ad load and show calls. As shown, every
 * method body is empty and both loaded properties return false, so no callback is invoked.
 */
package label.maker.lmprinter.helpers.ads

import android.app.Activity
import android.content.Context

class AdmobAds {

    companion object {
        val shared = AdmobAds()
    }

    fun showInterstitial(activity: Activity, fromUnlock: Boolean = false, listener: (Boolean) -> Unit) {}

    fun loadInterstitialAd(context: Context, callback: ((Boolean) -> Unit)? = null) {}

    val isInterstitialLoaded: Boolean
        get() = false

    fun loadRewardAd(context: Context) {}

    fun showRewardAd(activity: Activity, listener: (Boolean) -> Unit) {}

    val isRewardLoaded: Boolean
        get() = false

}
