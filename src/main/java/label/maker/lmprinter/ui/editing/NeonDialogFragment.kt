/*
 * Shows the neon text styles in a bottom sheet and turns the picked one into a TextSticker. A pick
 * downloads that style's template through FileManager and reads its first label from the JSON
 * file. The label's frame, text, colours, shadow, gradient and border are copied onto a new
 * sticker. When the label's font is known but not yet on the device, the font is downloaded first.
 * The sticker goes to the listener set with setListener and the sheet closes; when fetching fails,
 * a toast is shown and the sheet stays open.
 */
package label.maker.lmprinter.ui.editing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

import label.maker.lmprinter.R
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.databinding.LayoutNeonPickerBinding
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.getLabel
import label.maker.lmprinter.ui.templates.model.getTextColor
import label.maker.lmprinter.ui.utils.NewProgressBar
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel
import label.maker.lmprinter.ui.widgets.neonText.NeonTextWidget

/**
 * The neon text picker: the neon styles in a grid; the picked style's template is fetched
 * (FileManager.fetchNeonTemplate) and its text handed to the listener as a new text sticker.
 */
class NeonDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutNeonPickerBinding
    private var listener: ((Sticker) -> Unit)? = null

    fun setListener(listener: (Sticker) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutNeonPickerBinding.inflate(inflater, container, false)

        val neonTextWidget = NeonTextWidget(binding.root.context)
        neonTextWidget.setVerticalLayout()
        // The widget reports the picked style's index, which is cast to Int.
        neonTextWidget.onValueChangeListener = { value -> addNeonText(value as Int) }
        binding.container.addView(
            neonTextWidget,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return binding.root
    }

    private fun addNeonText(index: Int) {
        val context = requireContext()
        val progressBar = NewProgressBar(context)
        progressBar.show()
        FileManager.shared.fetchNeonTemplate(index, context, object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                progressBar.dismiss()
                // The template is read from the place where the fetch stores it, named by the
                // style index; success alone is not trusted, the file must also exist.
                val file = File(Properties.storagePath + "/NeonFonts", "$index.json")
                if (success && file.exists()) {
                    createNeonSticker(file)
                } else {
                    context.showToast(context.resources.getString(R.string.something_went_wrong))
                }
            }

            override fun onProgress(progress: Long) {
                progressBar.setProgress(progress.toInt())
            }

            // A fetch error shows its message and leaves the sheet open.
            override fun onError(title: String, message: String) {
                progressBar.dismiss()
                context.showToast(message)
            }
        })
    }

    // Builds a text sticker with the text and style of the neon template's label
    private fun createNeonSticker(file: File) {
        // The callback can arrive after the fragment has been detached; then there is no context
        // and no sticker is made.
        val context = this.context ?: return
        val templateModel = TemplateModel.fromJson(FileManager.shared.readJsonFile(file))
        // Only the first label is used. A template without one returns silently and leaves the
        // sheet open.
        val label = templateModel.document.objects.view.subviews.getLabel().firstOrNull() ?: return
        val frame = CGRect(label.rect)

        val sticker = TextSticker(context)
        sticker.setBounds(frame, label.angle.toFloat())
        sticker.tx = frame.x.toFloat()
        sticker.ty = frame.y.toFloat()
        sticker.setText(label.text)
        sticker.setColor(label.getTextColor())
        sticker.setTextShadow(label.shadow)
        sticker.setTextGradient(label.gradient)
        // The template's border width is multiplied by 25 for the sticker.
        sticker.setTextBorder(BorderDataModel(label.borderWidth * 25, label.borderColor))
        sticker.resizeText()

        val fontModel = FontModel.load(false).firstOrNull { it.fontFamily == label.fontDescription?.family?.trim() }
        val customFont = templateModel.document.customFonts.array.firstOrNull { it.string == label.fontDescription?.name }
        // A download is needed only when both the font entry and the template's custom font are
        // found and the font file is not on the device yet.
        if (fontModel != null && customFont != null && !fontModel.exists) {
            val progressBar = NewProgressBar(context)
            progressBar.show(context.resources.getString(R.string.downloading))
            FontDownloader().downloadFonts(context, mutableListOf(fontModel), object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    progressBar.dismiss()
                    // A failed download keeps the sticker's default typeface, but the sticker is
                    // still returned.
                    if (success) sticker.setTypeface(fontModel.path + "/" + customFont.key, fontModel)
                    sticker.storeProperties()
                    returnSticker(sticker)
                }

                override fun onProgress(progress: Long) {
                    progressBar.setProgress(progress.toInt())
                }

                override fun onError(title: String, message: String) {
                    progressBar.dismiss()
                    // A download error still returns the sticker, with its default typeface.
                    sticker.storeProperties()
                    returnSticker(sticker)
                }
            })
        } else {
            // The font is already present, so it is set at once; if either lookup failed, the
            // default typeface stays.
            if (fontModel != null && customFont != null) {
                sticker.setTypeface(fontModel.path + "/" + customFont.key, fontModel)
            }
            sticker.storeProperties()
            returnSticker(sticker)
        }
    }

    private fun returnSticker(sticker: Sticker) {
        // The sheet closes only after a sticker has been handed over, and the listener may be
        // unset.
        listener?.invoke(sticker)
        dismiss()
    }
}
