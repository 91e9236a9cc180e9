/*
 * Mutable process-wide ad settings: reward and interstitial caps per day and per session, plus
 * flags for continuing when an ad has not loaded.
 */
package label.maker.lmprinter.helpers

object AdConfig {

    var showUnlockDialog: Boolean = false

    var rewardAdEnabled: Boolean = true

    var continueAfterRewardAdNotLoaded: Boolean = true

    var continueAfterInterstitialAdNotLoaded: Boolean = true

    var rewardAdDailyLimit: Long = 12
    var rewardAdSessionLimit: Long = 2

    var interstitialAdDailyLimit: Long = 6
    var interstitialAdSessionLimit: Long = 3

}
