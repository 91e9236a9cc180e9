/*
 * Writes the bitmap to a custom-sticker file through BitmapUtils inside a coroutine, then stores
 * the returned path as the sticker view's background image path.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.helpers.watermark.BitmapUtils

internal class BackgroundImageSaveTask(
    private val bmp: Bitmap,
    private val stickerView: StickerView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val path = BitmapUtils.shared.saveCustomStickerBitmap(bmp)
        stickerView.backgroundModel.imagePath = path
    }
}
