/*
 * Replaces the selected sticker's image with a picked one. The URI content is copied to a temp
 * file, compressed to the target sticker's size, and handed to the sticker view's
 * updateStickerImage. A current drawable sticker supplies the size directly. Otherwise the
 * selected child must be a ScrollStickerView, and its current sticker supplies the size.
 */
package label.maker.lmprinter.ui.editing

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.helpers.ImageUtils
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView

internal class ReplaceStickerImageTask(
    private val activity: EditingActivity,
    private val uriContent: Uri
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
        val stream = activity.contentResolver.openInputStream(uriContent)
        // A null stream skips the whole replacement, and use closes the stream once the copy is
        // done.
        stream?.use { input ->
            val inputFile = BitmapUtils.shared.createTempFileFromInputStream(input)
            val sticker = activity.binding.stickerView.currentSticker
            if (sticker is DrawableSticker) {
                // The arguments go height first, then width, then the sticker view's own height.
                val bitmap = ImageUtils.shared.compressChangeCapturedSticker(
                    inputFile.absolutePath,
                    sticker.height,
                    sticker.width,
                    activity.binding.stickerView.size.height
                )
                // A null bitmap leaves the sticker unchanged.
                bitmap?.let { activity.binding.stickerView.updateStickerImage(it) }
            } else {
                // When no drawable sticker is current, the child at selectedChild is tried as a
                // placeholder container.
                val placeholder = activity.binding.stickerView.getChildAt(activity.binding.stickerView.selectedChild)
                if (placeholder is ScrollStickerView) {
                    placeholder.currentSticker?.let { placeholderSticker ->
                        val bitmap = ImageUtils.shared.compressChangeCapturedSticker(
                            inputFile.absolutePath,
                            placeholderSticker.height,
                            placeholderSticker.width,
                            activity.binding.stickerView.size.height
                        )
                        // Even here the bitmap goes to the outer sticker view's update, not to the
                        // placeholder view.
                        bitmap?.let { activity.binding.stickerView.updateStickerImage(it) }
                    }
                }
            }
        }
	}
}
