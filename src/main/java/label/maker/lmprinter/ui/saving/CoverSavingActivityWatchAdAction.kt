/*
 * Runs when the user chooses to watch an ad to remove the watermark. It logs the tap, noting
 * whether a reward ad is already loaded, then shows the unlock ad. On success it marks the session
 * as ad-unlocked and refreshes the watermark two seconds later. On failure it shows a toast.
 */
package label.maker.lmprinter.ui.saving

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager

class CoverSavingActivityWatchAdAction(
    private val activity: CoverSavingActivity
) : () -> Unit {

    override fun invoke() {
        MixPanelClass.shared.viewAdTapped(
            AdsManager.shared.isRewardLoaded(),
            MixPanelClass.AdViewedFrom.WATERMARK
        )
        AdsManager.shared.showUnlockAd(
            AdConfig.rewardAdEnabled,
            activity
        ) { loaded ->
            if (loaded) {
                activity.adUnlockSession = true

                val executor = Executors.newSingleThreadScheduledExecutor()
                executor.schedule(Runnable {
                    // This runs on the executor's thread, not the main thread.
                    activity.showHideWatermark()
                }, 2L, TimeUnit.SECONDS)
                // Shutdown does not cancel the delayed task; the thread ends after running it.
                executor.shutdown()
            } else {
                activity.showToast(activity.resources.getString(R.string.failed_to_load_ad))
            }
        }
    }
}
