/*
 * Decodes a stored image file into a drawable and installs it as the sticker view's background
 * layer. Decoding runs in the calling coroutine, and view changes are posted to the main
 * dispatcher. There, any previous background is removed before the new image view is inserted at
 * the model's layer.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.extensions.removeViewWithTag
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.templates.model.ImageModel

internal class BackgroundLoadTask(
    private val model: ImageModel,
    private val view: StickerView,
    private val params: FrameLayout.LayoutParams
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The file path is the storage root plus the model's relative image path. If decoding
        // yields null, the task ends and the current background stays in place.
        val drawable = Drawable.createFromPath(Properties.storagePath + "/" + model.imagePath) ?: return

        scope.launch(Dispatchers.Main) {
            // 1212 tags the background image view so it can be replaced later
            view.removeViewWithTag(1212)
            val imageView = AppCompatImageView(view.context)
            imageView.tag = 1212
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = params
            imageView.setImageDrawable(drawable)
            // addView accepts an index up to childCount, so a larger layer is clamped: with 3
            // children left after removal and layerIndex 5, the image goes at index 3, on top.
            if (model.layerIndex <= view.childCount)
                view.addView(imageView, model.layerIndex)
            else
                view.addView(imageView, view.childCount)
        }
    }
}
