/*
 * Uses the same ad flow as the watermark action, but on success it starts saving with true instead
 * of refreshing the watermark.
 */
package label.maker.lmprinter.ui.saving

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager

class CoverSavingActivityWatchAdToSaveAction(
    private val activity: CoverSavingActivity
) : () -> Unit {

    override fun invoke() {
        // The tap is logged before the ad is shown, so it is recorded even if the ad fails to
        // load. It is logged under the WATERMARK source here too.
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
                activity.startSavingImage(true)
            } else {
                activity.showToast(activity.resources.getString(R.string.failed_to_load_ad))
            }
        }
    }
}
