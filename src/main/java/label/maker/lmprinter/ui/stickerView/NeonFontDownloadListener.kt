/*
 * Tracks a font download for a text sticker: progress drives the dialog, completion applies the
 * downloaded font, and either outcome closes the dialog.
 */
package label.maker.lmprinter.ui.stickerView

import label.maker.lmprinter.data.Font
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.templates.model.TemplateFont
import label.maker.lmprinter.ui.utils.NewProgressBar

class NeonFontDownloadListener(
    private val dialog: NewProgressBar,
    private val family: Font,
    private val font: TemplateFont,
    private val sticker: TextSticker,
    private val view: StickerView
) : FileManager.StorageFileListener {
    override fun onProgress(progress: Long) {
        // Progress arrives as a Long and is narrowed to Int for the dialog.
        dialog.setProgress(progress.toInt())
    }

    override fun onCompletion(success: Boolean) {
        dialog.dismiss()
        // The font file is expected at the family folder plus the font key. It is applied only on
        // success, while dismissal and redraw happen either way.
        val s = family.path + "/" + font.key
        if (success) sticker.setTypeface(s, family)
        view.invalidate()
    }

    override fun onError(title: String, message: String) {
        dialog.dismiss()
        view.context.showToast(message)
    }
}
