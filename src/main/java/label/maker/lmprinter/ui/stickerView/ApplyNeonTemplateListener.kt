/*
 * Reacts to the fetch of a neon template file. On success it reads "<value>.json" from the
 * NeonFonts folder under the storage path and parses it into a TemplateModel. It then copies the
 * first label's color, shadow, gradient, border and font onto the sticker view's current
 * TextSticker. The passed progress bar gets progress updates and is dismissed on completion or
 * error. When the matched font is not on disk, a second progress bar and a FontDownloader hand the
 * work to NeonFontDownloadListener; otherwise the typeface is applied at once and the view
 * redrawn.
 */
package label.maker.lmprinter.ui.stickerView

import java.io.File
import label.maker.lmprinter.R
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.getLabel
import label.maker.lmprinter.ui.templates.model.getTextColor
import label.maker.lmprinter.ui.utils.NewProgressBar
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel

/**
 * value is the template's file name stem, so value 7 reads NeonFonts/7.json.
 */
class ApplyNeonTemplateListener internal constructor(
    private val progressBar: NewProgressBar,
    private val value: Int,
    private val stickerView: StickerView
) : FileManager.StorageFileListener {

    /**
     * Only success == false shows a toast. A missing file, a template with no label, or a current
     * sticker that is not a TextSticker all end without any message.
     */
    override fun onCompletion(success: Boolean) {
        progressBar.dismiss()
        if (success) {
            val directoryPath = Properties.storagePath + "/NeonFonts"
            val file = File(directoryPath, "$value.json")
            if (file.exists()) {
                val json: String = FileManager.shared.readJsonFile(file)
                val templateModel: TemplateModel = TemplateModel.fromJson(json)
                // Only the first label of the template's subviews is applied; any others are
                // ignored.
                val label = templateModel.document.objects.view.subviews.getLabel().firstOrNull()
                if (label != null) {
                    val currentSticker = stickerView.currentSticker
                    if (currentSticker is TextSticker) {
                        currentSticker.setColor(label.getTextColor())
                        currentSticker.setTextShadow(label.shadow)
                        currentSticker.setTextGradient(label.gradient)
                        // The template's border width is multiplied by 25 before use, so a width
                        // of 2 becomes 50.
                        currentSticker.setTextBorder(BorderDataModel(label.borderWidth * 25, label.borderColor))
                        // Fetch font models
                        val fontModels = FontModel.load(false)
                        // The label's font family is trimmed before comparison, so leading or
                        // trailing spaces in the template still match a known family.
                        val fontModel: Font? = fontModels.firstOrNull { it.fontFamily == label.fontDescription?.family?.trim() }

                        // Fetch custom fonts
                        val customFonts = templateModel.document.customFonts.array
                        // The custom font entry is matched on the label's font name, and its key
                        // later serves as the file name inside the font model's folder.
                        val customFont = customFonts.firstOrNull { it.string == label.fontDescription?.name }

                        // Set text typeface if both fontModel and customFont are found
                        if (fontModel != null && customFont != null) {
                            // The typeface is only set when both the font model and the custom
                            // font were found. If the font file is absent, setting it is left to
                            // NeonFontDownloadListener once the download ends, with the same
                            // sticker and view.
                            if (!fontModel.exists) {
                                val pd = NewProgressBar(stickerView.context)
                                pd.show(stickerView.resources.getString(R.string.downloading))
                                FontDownloader().downloadFonts(
                                    stickerView.context,
                                    mutableListOf(fontModel),
                                    NeonFontDownloadListener(
                                        pd,
                                        fontModel,
                                        customFont,
                                        currentSticker,
                                        stickerView
                                    )
                                )
                            } else {
                                // The font file path is the font model's folder plus "/" plus the
                                // custom font key.
                                currentSticker.setTypeface(fontModel.path + "/" + customFont.key, fontModel)
                                // Trigger UI update so the change is shown.
                                stickerView.invalidate()
                            }
                        }
                    }
                }
            }
        } else {
            stickerView.context.showToast(
                stickerView.context.resources.getString(R.string.something_went_wrong)
            )
        }
    }

    override fun onProgress(progress: Long) {
        progressBar.setProgress(progress.toInt())
    }

    /**
     * Only the message is shown to the user.
     */
    override fun onError(title: String, message: String) {
        progressBar.dismiss()
        stickerView.context.showToast(message)
    }
}
