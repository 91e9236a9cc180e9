/*
 * Shows a dialog with a three-column grid of preset sizes from
 * DataSource.buildCustomThumbDataSource. Tapping a preset closes the dialog and opens
 * CustomThumbnailEditingActivity with that CoverModel, but a preset with a zero width or height
 * goes to presentCustomSizePicker instead. The continue and cancel buttons only close the dialog,
 * and the dialog can also be cancelled.
 */
package label.maker.lmprinter.ui.customThumb

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.customThumb.presentation.CustomRatioPickerAdapter
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerAllSidesMargin

class CustomThumbRatioPickerDialog {
    companion object {
        /**
         * The class keeps no fields, so this one instance can serve every caller.
         */
        val shared = CustomThumbRatioPickerDialog()
    }

    fun presentPicker(context: Context) {
        val alertDialog = AlertDialog.Builder(context)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_custom_thumb_picker, null, false)
        alertDialog.setView(dialogView)

        val dialog = alertDialog.create()

        val recycler = dialogView.findViewById<RecyclerView>(R.id.recycler)
        recycler.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = CustomRatioPickerAdapter(DataSource.buildCustomThumbDataSource()) {
                // The dialog is dismissed before navigating, so it does not stay open over the
                // next screen.
                dialog.dismiss()
                onSizeChoose(context, it)
            }

            addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))
        }

        dialogView.findViewById<TextView>(R.id.continueBtn).setOnClickListener {
            dialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        // Any exception from setting the transparent background or from showing the dialog is
        // printed and swallowed, so the picker simply does not appear.
        try {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onSizeChoose(context: Context, model: CoverModel) {
        // Only models with both dimensions nonzero reach the editing activity, which receives the
        // model under the "model" extra.
        if (model.width == 0 || model.height == 0) {
            presentCustomSizePicker(context)
        } else {
            context.startActivity(
                Intent(context, CustomThumbnailEditingActivity::class.java)
                    .putExtra("model", model)
            )
        }
    }

    private fun presentCustomSizePicker(context: Context) {
        val suggestedFactors = mutableListOf(1, 0.5, 0.6, 3, 1.5, 0.75, 4, 1.33, 1.25, 1.777, 1.99, 2.6)

    }
}
