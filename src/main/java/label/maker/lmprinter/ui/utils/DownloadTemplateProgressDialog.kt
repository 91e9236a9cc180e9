/*
 * A dialog fragment with a progress bar for a template download. setProgress may be called before
 * or after the view exists: the value is kept in progress and applied when onCreateView runs. The
 * binding is cleared in onDestroyView, so later calls only update the stored value.
 */
package label.maker.lmprinter.ui.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import label.maker.lmprinter.databinding.LayoutDownloadTemplateDialogBinding

class DownloadTemplateProgressDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: LayoutDownloadTemplateDialogBinding? = null
    private var progress = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutDownloadTemplateDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Restores any progress reported before the view was created.
        binding.progress.progress = progress
        binding.cancelBtnDownloadDialog.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held or updated.
        binding = null
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        binding?.progress?.progress = progress
    }
}
