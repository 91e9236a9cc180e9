package label.maker.lmprinter.ui.saving

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.watermark.BitmapUtils

internal class CoverSavingActivitySaveImageTask(
    private val activity: CoverSavingActivity,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Premium users and ad-unlocked sessions get the image without a watermark
        val shouldNotAddWatermark = Constants.isPremiumUser || activity.adUnlockSession
        // buildBitmap replaces activity.savingBitmap, so it must run before the save below reads
        // it.
        activity.buildBitmap(shouldNotAddWatermark, bitmap)

        BitmapUtils.shared.saveTemplateBitmap(activity.savingBitmap) { saveSuccess, _ ->
            scope.launch(Dispatchers.Main) {
                // This is set even when the save failed.
                activity.isTemplateSaved = true
                activity.showToast(
                    activity.resources.getString(
                        if (saveSuccess) R.string.saving_successful
                        else R.string.failed_to_save_image
                    )
                )
                activity.getRating()
            }
        }
    }
}
