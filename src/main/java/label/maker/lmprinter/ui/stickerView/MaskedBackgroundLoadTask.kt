/*
 * Loads an image from a full file path and inserts it into the sticker view at a given index.
 * Decoding runs in the caller's coroutine, and views are changed only on the main dispatcher.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MaskedBackgroundLoadTask(
    private val path: String,
    private val view: StickerView,
    private val params: FrameLayout.LayoutParams,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val drawable = Drawable.createFromPath(path) ?: return

        scope.launch(Dispatchers.Main) {
            val imageView = AppCompatImageView(view.context)
            imageView.tag = 1212
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = params
            imageView.setImageDrawable(drawable)
            // No earlier view tagged 1212 is removed here, and index is not clamped, so it must
            // lie within 0..childCount when this runs.
            view.addView(imageView, index)
        }
    }
}
