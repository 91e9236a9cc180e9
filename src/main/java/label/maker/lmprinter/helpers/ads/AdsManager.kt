/*
 * Gates ads behind per-session and per-day caps and hands loading and showing to the shared
 * AdmobAds instance. showUnlockAd tries a rewarded ad first and then an interstitial, and
 * otherwise reports false. Once a show callback fires, the same kind of ad is reloaded before the
 * caller hears back.
 */
package label.maker.lmprinter.helpers.ads

import android.app.Activity
import android.content.Context
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MyApplication

class AdsManager {
    companion object {
        val shared = AdsManager()
    }

    fun loadRewardAd(context: Context) {
        AdmobAds.shared.loadRewardAd(context)
    }

    fun loadInterstitialAd(context: Context) {
        AdmobAds.shared.loadInterstitialAd(context) { }
    }

    fun isRewardLoaded(): Boolean {
        return AdmobAds.shared.isRewardLoaded
    }

    fun isInterstitialLoaded(): Boolean {
        return AdmobAds.shared.isInterstitialLoaded
    }

    fun showUnlockAd(reward: Boolean, activity: Activity, listener: (Boolean) -> Unit) {
        // The reward path needs all three conditions: it must be requested, both reward caps must
        // be unmet, and an ad must be loaded. With reward=true but the daily reward cap reached,
        // the interstitial is tried instead.
        if (reward && getRewardCondition(activity) && isRewardLoaded()) {
            showRewardAd(activity) {
                listener(it)
            }
        } else if (getInterstitialCondition(activity) && isInterstitialLoaded()) {
            showInterstitial(activity, true) {
                listener(it)
            }
        } else {
            // No ad to show: the caller's "ad failed to load" path
            listener(false)
        }
    }

    private fun showRewardAd(
        activity: Activity,
        listener: (Boolean) -> Unit
    ) {
        AdmobAds.shared.showRewardAd(activity) {
            // Reloading before notifying the caller starts queuing a fresh rewarded ad for the
            // next unlock.
            loadRewardAd(activity)
            listener(it)
        }
    }

    fun showInterstitial(
        activity: Activity,
        fromUnlock: Boolean = false,
        listener: (Boolean) -> Unit
    ) {
        if (getInterstitialCondition(activity) && isInterstitialLoaded()) {
            AdmobAds.shared.showInterstitial(activity, fromUnlock) {
                loadInterstitialAd(activity)
                listener(it)
            }
        } else {
            // When no interstitial can be shown, unlock callers get the configured AdConfig value,
            // while ordinary callers always proceed with true.
            listener(if (fromUnlock) AdConfig.continueAfterInterstitialAdNotLoaded else true)
        }
    }

    private fun getInterstitialCondition(context: Context): Boolean {

        // Both caps use strict less-than, so with a session limit of 3, counter values 0, 1 and 2
        // pass and 3 blocks; both the session and the daily check must pass.
        val sessionCheck =
            MyApplication.sessionInterstitialAdCounter < AdConfig.interstitialAdSessionLimit
        val dailyCheck =
            LocalStorage(context).getDailyInterstitialAdCounter() < AdConfig.interstitialAdDailyLimit
        return sessionCheck && dailyCheck
    }

    private fun getRewardCondition(context: Context): Boolean {
        val sessionCheck = MyApplication.sessionRewardAdCounter < AdConfig.rewardAdSessionLimit
        val dailyCheck =
            LocalStorage(context).getDailyRewardAdCounter() < AdConfig.rewardAdDailyLimit
        return sessionCheck && dailyCheck
    }

}
