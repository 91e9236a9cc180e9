/*
 * The whole job runs as a suspend function value on a coroutine scope that the caller supplies.
 * Stream reading, the temp copy and compression run on whatever dispatcher calls invoke. Only the
 * final sticker insertion is switched to the main dispatcher.
 */
package label.maker.lmprinter.ui.editing

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.helpers.ImageUtils
import label.maker.lmprinter.helpers.watermark.BitmapUtils

// Copies the picked image to a temp file, compresses it and adds it as a sticker on the main thread.
internal class AddPickedStickerTask(
    private val activity: EditingActivity,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stream = activity.contentResolver.openInputStream(uri)
        // If the resolver returns a null stream, nothing happens. use closes the stream only after
        // the copy, compression and save have finished.
        stream?.use { input ->
            val tempFile: File = BitmapUtils.shared.createTempFileFromInputStream(input)
            val compressedBitmap: Bitmap? =
                ImageUtils.shared.compressNewCapturedSticker(
                    tempFile.absolutePath
                )

            // A null bitmap from compression skips adding the sticker without any error.
            compressedBitmap?.let { bitmap ->
                val stickerPath: String = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)

                // The view is touched only on Main because invoke may run off the main thread.
                scope.launch(Dispatchers.Main) {
                    activity.binding.stickerView.addDrawableSticker(stickerPath)
                }
            }
        }
    }
}
