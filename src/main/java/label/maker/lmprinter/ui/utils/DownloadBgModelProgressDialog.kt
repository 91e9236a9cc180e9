package label.maker.lmprinter.ui.utils

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutDownloadTemplateDialogBinding

/**
 * Shown while the background eraser model is still downloading (Constants.bgModelDownloadState is
 * "started"); the screen that shows it closes it when the download broadcast arrives. The dismiss
 * listener runs when the user closes it (cancel button, back).
 */
class DownloadBgModelProgressDialog : DialogFragment() {

    private var dismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutDownloadTemplateDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.progress.isIndeterminate = true
        binding.text.setText(R.string.downloading_initial_assets)
        binding.text2.setText(R.string.please_wait_while_we_download_the_initial_files)
        binding.cancelBtnDownloadDialog.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
        return binding.root
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.invoke()
    }
}
