/*
 * Saves the activity's bitmap as a low-quality thumbnail. Without storage permission it only asks
 * for it and stops. Otherwise it logs the event, marks the template saved, writes the bitmap on
 * the IO dispatcher and shows the result on the main thread.
 */
package label.maker.lmprinter.ui.saving

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.watermark.BitmapUtils

class SavingActivitySaveLowQualityTask(private val activity: SavingActivity) : (Boolean) -> Unit {

    override fun invoke(isPremium: Boolean) {
        // Check permission
        if (!activity.checkPermission()) {
            activity.askPermission()
            return
        }

        // Track event
        MixPanelClass.shared.thumbnailSaved(MixPanelClass.ThumbnailSavedType.LowQuality)
        // This is set before the write starts, so it stays true even when the save fails.
        activity.isTemplateSaved = true

        // Save template
        activity.lifecycleScope.launch(Dispatchers.IO) {
            BitmapUtils.shared.saveTemplateBitmap(activity.savingBitmap) { result, _ ->
                launch(Dispatchers.Main) {
                    val text = if (result) {
                        activity.resources.getString(R.string.saving_successful)
                    } else {
                        activity.resources.getString(R.string.failed_to_save_image)
                    }
                    activity.showToast(text)
                    // The rating prompt follows the toast whether the save succeeded or failed.
                    activity.getRating()
                }
            }
        }
    }
}
