/*
 * Shows a three-column grid of preset thumbnail sizes and opens the thumbnail editor for the size
 * the user taps. It also holds a template download flow. loadTemplate shows a progress dialog
 * while FileManager fetches the files. On success, loadTemplateJson reads and parses the stored
 * JSON off the main thread and starts editing on the main thread. On error, a dialog offers a
 * retry that runs loadTemplate again.
 */
package label.maker.lmprinter.ui.customDesign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.FragmentCustomTemplateBinding
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.customThumb.CustomThumbnailEditingActivity
import label.maker.lmprinter.ui.customThumb.presentation.CustomRatioPickerAdapter
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.utils.DownloadTemplateProgressDialog
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerAllSidesMargin

class CustomTemplateFragment : Fragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentCustomTemplateBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomTemplateBinding.inflate(inflater, container, false)
        // initViews reads binding, so it must run after the inflate above.
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 3)

        val dataSource = DataSource.buildCustomThumbDataSource()

        // The click lambda receives the tapped CoverModel and passes it on with the recycler's
        // context.
        val adapter = CustomRatioPickerAdapter(dataSource) {
            onSizeChoose(binding.recycler.context, it)

        }

        binding.recycler.adapter = adapter

        binding.recycler.addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))
    }

    private fun onSizeChoose(context: Context, model: CoverModel) {
        // A zero in either dimension goes to the custom picker instead of the editor; for example,
        // width 0 with height 300 opens the picker. Otherwise the model is passed to the activity
        // under the extra key "model".
        if (model.width == 0 || model.height == 0) {
            presentCustomSizePicker()
        } else {
            context.startActivity(
                Intent(context, CustomThumbnailEditingActivity::class.java).putExtra(
                    "model",
                    model
                )
            )
        }
    }

    private fun presentCustomSizePicker() {
        val items = mutableListOf<Number>(
            1, 0.5, 0.6, 3, 1.5, 0.75,
            4, 1.33, 1.25, 1.777, 1.99, 2.6
        )
    }

    private fun loadTemplate(model: CategoryTemplatedModel) {
        val progress = DownloadTemplateProgressDialog()

        // Not cancelable, so the user cannot dismiss the dialog while the fetch runs; the
        // callbacks below dismiss it.
        progress.isCancelable = false
        progress.show(childFragmentManager, "")
        FileManager.shared.fetchTemplate(model,
            object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    // Any exception from dismiss is swallowed so that the success or failure
                    // branch below still runs.
                    try {
                        progress.dismiss()
                    } catch (ex: Exception) {
                    }
                    if (success) {
                        // context is null once the fragment is detached, so a late callback then
                        // does nothing instead of crashing.
                        context?.let {
                            loadTemplateJson(it, model)
                        }
                    } else {
                        context?.let {
                            it.showToast("Something went wrong...")
                        }
                    }
                }

                override fun onProgress(progressPercent: Long) {
                    // The Long percentage is narrowed to Int for the dialog.
                    progress.setProgress(progressPercent.toInt())
                }

                override fun onError(errorTitle: String, errorMessage: String) {
                    progress.dismiss()
                    // showErrorDialog calls requireContext, which throws if the fragment is no
                    // longer attached when this fires.
                    showErrorDialog(errorTitle, errorMessage,model)
                }

            }, requireContext())
    }

    internal fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        model: CategoryTemplatedModel
    ) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val errorHeading: AppCompatTextView = dialogView.findViewById(R.id.errorHeading)
        val errorBody: AppCompatTextView = dialogView.findViewById(R.id.errorBody)
        errorHeading.text = errorTitle
        errorBody.text = errorMessage
        val retryBtn: AppCompatTextView = dialogView.findViewById(R.id.retryBtn)
        retryBtn.setOnClickListener {
            // Retry restarts the whole download with the same model, then closes this dialog.
            loadTemplate(model)
            alertDialog.dismiss()
        }

        alertDialog.apply {
            setCancelable(true)
            try {
                // A transparent window background lets the inflated layout draw its own shape; a
                // failure from window!! or show is printed, not rethrown.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun loadTemplateJson(context: Context, model: CategoryTemplatedModel) {
        // The file is read on the IO dispatcher; lifecycleScope cancels this work when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The path is storagePath/categoryName/fileName/, followed by fileName with
                // ".json" appended through the append extension.
                val file = File(Properties.storagePath + "/" + model.categoryName + "/" +
                        model.fileName + "/" + model.fileName.append(".json"))
                val text = FileManager.shared.readJsonFile(file)
                val templatedModel = TemplateModel.fromJson(text)
                // Starting the editor touches the UI, so it switches back to the main dispatcher.
                launch(Dispatchers.Main) {
                    context.startEditing(
                        TemplateViewModel.fromTemplate(
                            templatedModel,
                            model
                        )
                    )
                }
            }catch (ex:Exception){
                // A failure in reading or parsing ends here with a toast on the main thread;
                // resources also needs the fragment to still be attached.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use CustomTemplateFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance() = CustomTemplateFragment()
    }
}
