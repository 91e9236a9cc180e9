/*
 * Runs as a suspend function on a given coroutine scope. It saves the bitmap through BitmapUtils,
 * then on the main dispatcher loads the saved image by the returned name and puts it on the
 * sticker. The sticker's path and drawable change only when loading succeeds.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.extensions.removeViewWithTag
import label.maker.lmprinter.helpers.watermark.BitmapUtils

// Saves the bitmap, then applies it to the sticker on the main thread
internal class ScrollStickerImageUpdateTask(
    private val bitmap: Bitmap,
    private val view: ScrollStickerView,
    private val sticker: DrawableSticker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
        scope.launch(Dispatchers.Main) {
            val drawableNew = view.context.loadDrawable(name)
            drawableNew?.let {
                sticker.drawablePath = name
                sticker.drawable = it
            }
            // A sticker at scale 0 with the image picker still shown is receiving its first image,
            // so it is scaled to 1 and the picker is removed.
            if (sticker.currentScale == 0F && (view.findViewWithTag<View?>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG) != null)) {
                view.scaleSticker(1F)
                view.removeViewWithTag(ScrollStickerView.IMAGE_PICKER_VIEW_TAG)
            }
            // Runs in every case, so the view redraws with whatever the sticker now holds.
            view.invalidate()
        }
    }
}
