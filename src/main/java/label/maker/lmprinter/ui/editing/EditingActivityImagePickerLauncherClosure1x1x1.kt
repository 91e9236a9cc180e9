package label.maker.lmprinter.ui.editing

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.helpers.ImageUtils
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView

internal class EditingActivityImagePickerLauncherClosure1x1x1(
    private val activity: EditingActivity,
    private val uriContent: Uri
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
        val stream = activity.contentResolver.openInputStream(uriContent)
        stream?.use { input ->
            val inputFile = BitmapUtils.shared.createTempFileFromInputStream(input)
            val s = activity.binding.stickerView.currentSticker
            if (s is DrawableSticker) {
                val bitmap = ImageUtils.shared.compressChangeCapturedSticker(
                    inputFile.absolutePath,
                    s.height,
                    s.width,
                    activity.binding.stickerView.size.height
                )
                bitmap?.let { activity.binding.stickerView.updateStickerImage(it) }
            } else {
                val tx = activity.binding.stickerView.getChildAt(activity.binding.stickerView.selectedChild)
                if (tx is ScrollStickerView) {
                    tx.currentSticker?.let { temp ->
                        val bitmap = ImageUtils.shared.compressChangeCapturedSticker(
                            inputFile.absolutePath,
                            temp.height,
                            temp.width,
                            activity.binding.stickerView.size.height
                        )
                        bitmap?.let { activity.binding.stickerView.updateStickerImage(it) }
                    }
                }
            }
        }
	}
}
