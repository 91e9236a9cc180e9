/*
 * Writes the activity's bitmap through its content resolver for sharing. When that write reports
 * success, it opens the share sheet for the returned path on the main thread.
 */
package label.maker.lmprinter.ui.saving

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.extensions.launchShareIntent
import label.maker.lmprinter.helpers.watermark.BitmapUtils

class SavingActivityShareTask(private val activity: SavingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BitmapUtils.shared.shareTemplateBitmap(
            activity.getContentResolver(),
            activity.savingBitmap
        ) { isDone, path ->
            if (isDone) {
                // This runs only on success, so a failed write opens nothing.
                scope.launch(Dispatchers.Main) {
                    activity.launchShareIntent(path)
                }
            }
        }
    }
}
