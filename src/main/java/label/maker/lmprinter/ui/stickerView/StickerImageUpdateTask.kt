/*
 * Saves a bitmap as a custom-sticker file in the calling coroutine, then switches to the main
 * dispatcher. There it loads that file back as a drawable, assigns it and its path to the given
 * DrawableSticker, and redraws the view.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.helpers.watermark.BitmapUtils

internal class StickerImageUpdateTask(
    private val bitmap: Bitmap,
    private val stickerView: StickerView,
    private val sticker: DrawableSticker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stickerImagePath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
        scope.launch(Dispatchers.Main) {
            // If the drawable cannot be loaded, the sticker keeps its old drawable and path, but
            // the view is still invalidated.
            stickerView.context.loadDrawable(stickerImagePath)?.let { drawable ->
                sticker.drawablePath = stickerImagePath
                sticker.drawable = drawable
            }
            stickerView.invalidate()
        }
    }
}
