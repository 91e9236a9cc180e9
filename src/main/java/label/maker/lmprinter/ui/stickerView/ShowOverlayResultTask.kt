/*
 * Swaps a drawable sticker's image for a finished overlay bitmap and redraws the view.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import kotlinx.coroutines.CoroutineScope

internal class ShowOverlayResultTask(
    private val view: StickerView,
    private val result: Bitmap?,
    private val sticker: DrawableSticker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val overlay: Drawable = BitmapDrawable(view.resources, result)
        sticker.drawable = overlay
        // Invalidating makes the view draw the sticker with its new drawable.
        view.invalidate()
    }
}
