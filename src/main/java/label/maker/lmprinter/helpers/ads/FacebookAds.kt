/*
 * Shared-instance interstitial API whose load and show methods have empty bodies, so its listener
 * is never called.
 */
package label.maker.lmprinter.helpers.ads

import android.content.Context

class FacebookAds {

    companion object {
        val shared = FacebookAds()
    }

    fun loadInterstitialAd(context: Context) {
    }

    fun showInterstitial(fromUnlock: Boolean = false, listener: (Boolean) -> Unit) {
    }
}
