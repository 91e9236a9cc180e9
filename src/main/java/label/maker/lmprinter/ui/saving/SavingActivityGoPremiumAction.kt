/*
 * Logs a premium tap with the saving model's category name and the TEMPLATE source, then opens the
 * premium screen.
 */
package label.maker.lmprinter.ui.saving

import label.maker.lmprinter.helpers.MixPanelClass

class SavingActivityGoPremiumAction(private val activity: SavingActivity) : () -> Unit {

    override fun invoke() {
        val category = activity.saveModel.category

        MixPanelClass.shared.premiumTappedOnAdDialog(
            category.categoryName,
            MixPanelClass.AdViewedFrom.TEMPLATE
        )
        activity.goToPremiumScreen()
    }
}
