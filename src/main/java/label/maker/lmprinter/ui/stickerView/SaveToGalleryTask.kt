/*
 * Writes a rendered bitmap to a file, then asks the system gallery to pick it up.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.Bitmap

import java.io.File

internal class SaveToGalleryTask(
    private val file: File,
    private val view: StickerView
) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        StickerUtils.saveImageToGallery(file, it)
        // Notifying only after saving lets the gallery see the finished file.
        StickerUtils.notifySystemGallery(view.context, file)
    }
}
