/*
 * Shows a bottom sheet where the user edits a single piece of text. The caller sets the starting
 * text and a result callback before the view is created, because onCreateView reads them only
 * then. The view fills the field, puts the cursor at the end, tries to open the keyboard and wires
 * the Done and Cancel buttons. When the dialog is shown, the sheet is made transparent, set to a
 * fixed height and expanded.
 */
package label.maker.lmprinter.ui.editing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import label.maker.lmprinter.ui.utils.SizeUtils

class ChangeTextDialogFragment : BottomSheetDialogFragment() {

    /**
     * Starting text for the field, read only in onCreateView, so later changes do not reach an
     * open dialog.
     */
    private var previousValue: String = ""
    /**
     * Receives the edited text from Done; when null, Done only closes the sheet.
     */
    private var onNewText: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet = super.onCreateDialog(savedInstanceState)
        val window = bottomSheet.window
        window?.setGravity(Gravity.BOTTOM)

        // The sheet is resized and expanded each time the dialog is shown.
        bottomSheet.setOnShowListener {
            val sheetInternal = bottomSheet.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            sheetInternal.setBackgroundResource(android.R.color.transparent)

            val behavior = BottomSheetBehavior.from(sheetInternal)
            val layoutParams = sheetInternal.layoutParams
            // A fixed height replaces the sheet's own sizing.
            layoutParams.height = getBottomSheetDialogDefaultHeight()
            sheetInternal.layoutParams = layoutParams

            // Expanding shows the whole sheet at once rather than a partial height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return bottomSheet
    }


    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Multiplying before dividing keeps integer precision, e.g. a screenHeight of 2000 gives
        // 2000 * 80 / 100 = 1600.
        return SizeUtils.screenHeight * 80 / 100
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(label.maker.lmprinter.R.layout.layout_change_text_dialog, container, false)
        val editView = root.findViewById<EditText>(label.maker.lmprinter.R.id.textEdit)
        editView.setText(previousValue)
        // The cursor moves past the last character; empty text is skipped.
        if (previousValue.isNotEmpty())
            editView.setSelection(previousValue.length)
        val doneBtn = root.findViewById<CardView>(label.maker.lmprinter.R.id.doneBtn)
        val cancelBtn = root.findViewById<CardView>(label.maker.lmprinter.R.id.cancelBtn)
        editView.requestFocus()
        try {
            val inputMethodManager =
                root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editView, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            // Showing the keyboard is best effort only
        }
        doneBtn.setOnClickListener {
            // Empty input is dropped, so the callback never receives an empty string and the
            // caller keeps its old value.
            if (editView.text.toString().isNotEmpty()) {
                onNewText?.invoke(editView.text.toString())
            }
            dialog?.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
        return root
    }

    fun getPreviousValue(): String {
        return previousValue
    }

    fun setPreviousValue(previousValue: String) {
        this.previousValue = previousValue
    }

    fun getOnNewText(): ((String) -> Unit)? {
        return onNewText
    }

    fun setOnNewText(onNewText: ((String) -> Unit)?) {
        this.onNewText = onNewText
    }
}
