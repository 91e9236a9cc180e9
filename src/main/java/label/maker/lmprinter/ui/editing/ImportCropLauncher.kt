/*
 * Opens the crop picker for an imported image and picks the crop aspect ratio by image type.
 * Backgrounds follow the template's size, and stickers use a square. Any other type does nothing.
 */
package label.maker.lmprinter.ui.editing

import com.canhub.cropper.options
import com.canhub.cropper.setAspectRatio
import label.maker.lmprinter.ui.templates.model.ImageType

internal class ImportCropLauncher(private val activity: EditingActivity) : (ImageType) -> Unit {
	override fun invoke(type: ImageType) {
        when (type) {
            ImageType.BACKGROUND -> {
                try {
                    val opts = options {
                        // Calculate aspect ratio based on template dimensions
                        val width = activity.templateModel.size.width.toInt()
                        // Both dimensions are truncated to Int, so a 50.8 by 25.4 template gives a
                        // 50:25 ratio.
                        val height = activity.templateModel.size.height.toInt()
                        setAspectRatio(width, height)
                    }
                    // Going through the background launcher sends the cropped result to that
                    // launcher's callback rather than the sticker one.
                    activity.bgImagePickerLauncher.launch(opts)
                } catch (e: Exception) {
                    // Launch failures are ignored
                }
            }
            ImageType.STICKER -> {
                try {
                    // For stickers, use 1:1 square aspect ratio
                    val opts = options {
                        setAspectRatio(1, 1)
                    }
                    // The sticker launcher keeps square sticker crops apart from background crops.
                    activity.stickerPickerLauncher.launch(opts)
                } catch (e: Exception) {
                    // Launch failures are ignored
                }
            }
            else -> {
            }
        }
    }
}
