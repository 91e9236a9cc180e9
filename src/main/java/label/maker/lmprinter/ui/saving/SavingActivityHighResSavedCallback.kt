/*
 * Reports the result of a high-resolution save back to SavingActivity. It marks the template
 * saved, shows a success or failure toast, then asks for a rating.
 */
package label.maker.lmprinter.ui.saving

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast

internal class SavingActivityHighResSavedCallback(private val activity: SavingActivity) : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, fileName: String) {
        activity.isTemplateSaved = true
        val message = activity.resources.getString(if (isSuccess) R.string.saving_successful else R.string.failed_to_save_image)
        activity.showToast(message)
        activity.getRating()
    }
}
