/*
 * Wraps one Dialog built in the constructor from the inflated layoutprogress binding and reused
 * across show calls. show resets the title, cancelability and dismiss listener each time.
 * setProgress switches the bar to determinate and replaces the title with the percentage.
 */
package label.maker.lmprinter.ui.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.view.isVisible
import label.maker.lmprinter.databinding.LayoutprogressBinding

/**
 * A small progress dialog (layoutprogress): a spinning indicator with an optional title, or the
 * percentage once [setProgress] is called.
 */
class NewProgressBar(context: Context) {

    private val binding = LayoutprogressBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(
        title: String? = null,
        cancelable: Boolean = false,
        dismissListener: ((DialogInterface) -> Unit)? = null
    ) {
        binding.text.text = title
        // A null or empty title hides the text.
        binding.text.isVisible = !title.isNullOrEmpty()
        dialog.setCancelable(cancelable)
        // Passing no listener sets null, which clears any listener left from an earlier show.
        dialog.setOnDismissListener(dismissListener?.let { listener -> DialogInterface.OnDismissListener { listener(it) } })
        dialog.show()
    }

    fun setProgress(progress: Int) {
        // The first call leaves the spinning state for good; show does not switch the bar back.
        binding.progress.isIndeterminate = false
        binding.progress.progress = progress
        // For example, 42 shows "42%".
        binding.text.text = "$progress%"
        binding.text.isVisible = true
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
