package label.maker.lmprinter.ui.customThumb

import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager

internal class CustomThumbnailEditingActivityOnCreateClosure2x2x2(
    private val activity: CustomThumbnailEditingActivity,
    private val pos: Int, private val thisApply: RecyclerView
) :
    Function0<Unit> {
    override fun invoke() {
        MixPanelClass.shared.viewAdTapped(
            AdsManager.shared.isRewardLoaded(), MixPanelClass.AdViewedFrom.TEMPLATE
        )
        AdsManager.shared.showUnlockAd(
            AdConfig.rewardAdEnabled, activity
        ) { isRewarded ->
            if (isRewarded) {
                activity.loadSvg(pos)
            } else {
                activity.showToast(thisApply.resources.getString(R.string.failed_to_load_ad))
            }
        }
    }
}
