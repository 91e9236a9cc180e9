/*
 * Shares a cover on an IO coroutine tied to the activity's lifecycle. It builds the saving bitmap,
 * with no watermark for premium users or an ad-unlocked session. It then writes the bitmap through
 * BitmapUtils and opens the share sheet on Main with the returned path.
 */
package label.maker.lmprinter.ui.saving

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.extensions.launchShareIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.watermark.BitmapUtils

class CoverSavingActivityShareTask(
    private val activity: CoverSavingActivity
) : (Bitmap) -> Unit {

    override fun invoke(bmp: Bitmap) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val skipWatermark = (Constants.isPremiumUser || activity.adUnlockSession)
            activity.buildBitmap(skipWatermark, bmp)

            // This reads activity.savingBitmap, not bmp, so buildBitmap must run first.
            BitmapUtils.shared.shareTemplateBitmap(
                activity.contentResolver,
                activity.savingBitmap
            ) { isSaved, path ->
                if (isSaved) {
                    launch(Dispatchers.Main) {
                        activity.launchShareIntent(path)
                    }
                }
            }
        }
    }
}
