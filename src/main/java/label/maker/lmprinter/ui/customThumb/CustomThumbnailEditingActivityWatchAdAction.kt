/*
 * Works as a no-argument callback that logs an ad-view tap and then requests a reward ad. When the
 * user earns the reward, it loads the item at the stored position in the activity. Otherwise it
 * shows a failure toast.
 */
package label.maker.lmprinter.ui.customThumb

import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager

internal class CustomThumbnailEditingActivityWatchAdAction(
    private val activity: CustomThumbnailEditingActivity,
    private val position: Int, private val recycler: RecyclerView
) :
    Function0<Unit> {
    override fun invoke() {
        // Logs the tap with the current reward-loaded state, before the ad is requested.
        MixPanelClass.shared.viewAdTapped(
            AdsManager.shared.isRewardLoaded(), MixPanelClass.AdViewedFrom.TEMPLATE
        )
        AdsManager.shared.showUnlockAd(
            AdConfig.rewardAdEnabled, activity
        ) { isRewarded ->
            if (isRewarded) {
                activity.loadSvg(position)
            } else {
                activity.showToast(recycler.resources.getString(R.string.failed_to_load_ad))
            }
        }
    }
}
