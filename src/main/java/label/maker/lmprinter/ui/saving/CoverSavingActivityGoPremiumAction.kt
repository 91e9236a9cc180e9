/*
 * Logs a premium tap from the ad dialog, tagged with the template's category and a template
 * source, then opens the activity's premium screen.
 */
package label.maker.lmprinter.ui.saving

import label.maker.lmprinter.helpers.MixPanelClass

class CoverSavingActivityGoPremiumAction(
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
