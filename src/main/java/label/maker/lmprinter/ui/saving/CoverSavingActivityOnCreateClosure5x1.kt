package label.maker.lmprinter.ui.saving

import label.maker.lmprinter.helpers.MixPanelClass

class CoverSavingActivityOnCreateClosure5x1(
    private val activity: CoverSavingActivity
) : () -> Unit {

    override fun invoke() {
        MixPanelClass.shared.premiumTappedOnAdDialog(
            activity.saveModel.category.categoryName,
            MixPanelClass.AdViewedFrom.TEMPLATE
        )
        activity.goToPremiumScreen()
    }
}
