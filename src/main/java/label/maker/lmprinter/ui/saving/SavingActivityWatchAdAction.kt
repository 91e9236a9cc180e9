/*
 * Logs a watch-ad tap along with whether a reward ad is loaded, then shows the unlock ad. When a
 * reward is earned, it flags the session as unlocked and rebuilds the bitmap. Two seconds later,
 * on a one-off background thread, it toggles the watermark. If no reward is earned, it shows a
 * failed-to-load toast.
 */
package label.maker.lmprinter.ui.saving

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager

class SavingActivityWatchAdAction(private val activity: SavingActivity) : () -> Unit {

    override fun invoke() {
        MixPanelClass.shared.viewAdTapped(AdsManager.shared.isRewardLoaded(), MixPanelClass.AdViewedFrom.WATERMARK)
        AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, activity) { rewardEarned ->
            // Is reward earned
            if (rewardEarned) {
                activity.adUnlockSession = true

                // Build bitmap
                activity.buildBitmap(true)
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                scheduledExecutorService.schedule(
                    { activity.showHideWatermark() },
                    2,
                    TimeUnit.SECONDS
                )
                // After shutdown the already scheduled task still runs, and then the single thread
                // ends.
                scheduledExecutorService.shutdown()
            } else {
                val text = activity.resources.getString(R.string.failed_to_load_ad)
                activity.showToast(text)
            }
        }
    }
}
