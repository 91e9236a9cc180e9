/*
 * Applies a new background bitmap to a StickerView as a coroutine block. If no child tagged 1212
 * exists, it resets the view's backgroundModel (timestamp id, full-view rect, BACKGROUND type,
 * layer 0) and inserts a center-cropped image view holding the bitmap. If that child exists and
 * the model is a masked background, the old image's alpha becomes a mask over the new bitmap;
 * otherwise the bitmap is just swapped. Each branch that changes the image also stores the given
 * path in the model. The block adds and changes views, so it must run on the main thread.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.getBitmap
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.utils.MaskedDrawable

internal class BackgroundImageUpdateTask(
    private val stickerView: StickerView,
    private val newBitmap: Bitmap,
    private val path: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The background image view is marked with tag 1212
        val backgroundView = stickerView.children.find { it.tag == 1212 } as? AppCompatImageView
        if (backgroundView == null) {
            // The rect covers the whole view from its origin, so a 1080x720 view gives (0, 0,
            // 1080, 720).
            val newBackgroundRect = CGRect(0.0, 0.0, stickerView.width.toDouble(), stickerView.height.toDouble())

            val backgroundModel = stickerView.backgroundModel
            backgroundModel.id = System.currentTimeMillis().toString()
            backgroundModel.rect = newBackgroundRect
            backgroundModel.viewType = ImageType.BACKGROUND
            backgroundModel.layerIndex = 0

            val layoutParams = stickerView.generateLayoutParams(
                width = newBackgroundRect.width.toInt(),
                height = newBackgroundRect.height.toInt(),
                marginStart = newBackgroundRect.x.toInt(),
                marginTop = newBackgroundRect.y.toInt()
            )
            val imageView = AppCompatImageView(stickerView.context).apply {
                tag = 1212
                scaleType = ImageView.ScaleType.CENTER_CROP
                this.layoutParams = layoutParams
                setImageBitmap(newBitmap)
            }
            // Index 0 makes the background the first child, so it is drawn beneath every sticker.
            stickerView.addView(imageView, 0)
            stickerView.backgroundModel.imagePath = path
        } else {
            if (stickerView.backgroundModel.viewType == ImageType.MASKED_BACKGROUND) {
                // If the current drawable yields no bitmap, nothing changes, not even the stored
                // path.
                backgroundView.drawable.getBitmap()?.let { bitmap ->
                    val mask = bitmap.extractAlpha()
                    val maskedBitmap = MaskedDrawable(newBitmap, mask).getBitmap()
                    maskedBitmap?.let {
                        backgroundView.setImageBitmap(maskedBitmap)
                        stickerView.backgroundModel.imagePath = path
                    }
                }
            } else {
                backgroundView.setImageBitmap(newBitmap)
                stickerView.backgroundModel.imagePath = path
            }
        }
    }
}
