/*
 * Shows a font download for a text-art sticker in a progress dialog, then puts the sticker on top
 * of the editor. A successful download applies the font file at the family path joined with the
 * font key. A failed one still stores and adds the sticker with its current typeface. Errors only
 * dismiss the dialog and show a toast, so the sticker is not added.
 */
package label.maker.lmprinter.ui.editing

import label.maker.lmprinter.data.Font
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.TemplateFont
import label.maker.lmprinter.ui.utils.NewProgressBar

class TextArtFontDownloadListener internal constructor(
    val dialog: NewProgressBar,
    val family: Font,
    val font: TemplateFont,
    val sticker: TextSticker,
    val activity: EditingActivity
) : FileManager.StorageFileListener {

    override fun onProgress(progress: Long) {
        // The Long progress is truncated to Int for the dialog.
        dialog.setProgress(progress.toInt())
    }

    override fun onCompletion(success: Boolean) {
        dialog.dismiss()
        val fontPath = family.path + "/" + font.key
        if (success) sticker.setTypeface(fontPath, family)

        // Properties are stored after any typeface change, so they include the new font.
        sticker.storeProperties()

        // This uses the same top-layer rule as AddTextStickerOnTop: the highest index plus one, or
        // 1 when there are no stickers.
        val maxIndex = activity.binding.stickerView.stickers.maxByOrNull { it.index }?.index ?: 0
        sticker.index = maxIndex + 1
        activity.binding.stickerView.addSticker(sticker)
    }

    override fun onError(title: String, message: String) {
        dialog.dismiss()
        activity.showToast(message)
    }
}
