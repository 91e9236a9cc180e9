/*
 * Fills the save model with the rendered bitmap and the editor's stickers. It publishes the model
 * through the static Constants.saveTemplateModel, then opens a saving screen chosen by the
 * template's category name. Since the model is handed over through that field rather than the
 * intent, it must be set before startActivity.
 */
package label.maker.lmprinter.ui.editing

import android.content.Intent
import android.graphics.Bitmap
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.saving.CoverSavingActivity
import label.maker.lmprinter.ui.saving.SavingActivity
import label.maker.lmprinter.ui.saving.model.SaveTemplateModel

internal class OpenSavingScreenTask(
    private val model: SaveTemplateModel,
    private val activity: EditingActivity,
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        model.bitmap = bitmap

        // addAll appends, so invoking twice with the same model duplicates its stickers.
        model.stickers.addAll(EditingUtils.getTemplateStickers(activity.binding.stickerView))
        Constants.saveTemplateModel = model

        // The checks use case-sensitive substring matching, and the first match wins. For example,
        // "Cover - Letter" picks the first branch. Cover, Custom, Posts and Stories go to
        // CoverSavingActivity, and every other category goes to SavingActivity.
        val intent = when {
            activity.templateModel.category.categoryName.contains("Cover - ") -> {
                Intent(activity, CoverSavingActivity::class.java)
            }
            activity.templateModel.category.categoryName.contains("Custom") -> {
                Intent(activity, CoverSavingActivity::class.java)
            }
            activity.templateModel.category.categoryName.contains("Posts") -> {
                Intent(activity, CoverSavingActivity::class.java)
            }
            activity.templateModel.category.categoryName.contains("Stories") -> {
                Intent(activity, CoverSavingActivity::class.java)
            }
            else -> {
                Intent(activity, SavingActivity::class.java)
            }
        }

        activity.startActivity(intent)
    }
}
