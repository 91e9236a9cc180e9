/*
 * Opens a chosen label template, either in the editor or by handing its local folder path back to
 * the caller. In the editor path, loadTemplate decides between the premium screen, an unlock
 * dialog and an interstitial ad. fetchTemplate then downloads the files behind a progress bar, and
 * extractTemplate parses the JSON, downloads any missing fonts and starts editing. A failed
 * download shows a dialog whose retry button re-enters loadTemplate, so the whole gate runs again.
 * The other-categories path skips the editor and reports a built path through TemplateListener. No
 * state is kept here; paths come from Properties.storagePath and unlock status from
 * Constants.unlockedPremiumTemplate.
 */
package label.maker.lmprinter.ui.editing.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.showPremiumContentDialog
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.ads.AdsManager
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.Label
import label.maker.lmprinter.ui.templates.model.LabelTemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.templates.model.getLabel
import java.io.File

/**
 * Every entry point takes an Activity because progress bars, dialogs and lifecycleScope are all
 * tied to it.
 */
object TemplateUtils {
    /**
     * Decision table: a premium template with the unlock dialog enabled and a user country outside
     * premiumLocales is fetched if already unlocked, else the dialog is shown. Any other premium
     * case only opens the premium screen. A free template is fetched after the interstitial. For
     * example, premium true with showUnlockDialog false never downloads anything.
     */
    fun loadTemplate(
        context: Activity,
        model: CategoryTemplatedModel,
        premium: Boolean,
        parentCategoryName: String = "Sublimations"
    ) {
        if (premium) {
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(
                    Properties.userCountry
                )
            ) {
                // Membership uses the model's equals, so an unlocked template must compare equal
                // to the instance passed here.
                if (Constants.unlockedPremiumTemplate.contains(model)) {
                    fetchTemplate(context, model, premium, parentCategoryName)
                } else {
                    // The first callback opens the premium screen and the second fetches the
                    // template; nothing else happens between them here.
                    context.showPremiumContentDialog(
                        { context.startPremiumIntent() },
                        { fetchTemplate(context, model, premium, parentCategoryName) }
                    )
                }
            } else {
                context.startPremiumIntent()
            }
        } else {
            // The fetch runs only from the interstitial's callback, so the template loads only
            // when AdsManager invokes it.
            AdsManager.shared.showInterstitial(context) {
                fetchTemplate(context, model, premium, parentCategoryName)
            }
        }
    }

    /**
     * Unlike loadTemplate, premium here always goes straight to the premium screen, with no unlock
     * dialog or interstitial. The result reaches the caller through listener, not the editor.
     */
    fun loadTemplateForOtherCategories(
        context: Activity,
        model: CategoryTemplatedModel,
        superCategory: String,
        premium: Boolean,
        listener: TemplateListener,
        isPngRequired: Boolean = false
    ) {
        if (premium) {
            context.startPremiumIntent()
        } else {
            fetchTemplateForOtherCategories(
                context,
                model,
                superCategory,
                listener,
                isPngRequired
            )
        }
    }

    /**
     * The bar is shown before the download starts. onCompletion and onError both dismiss it, and
     * an unsuccessful completion does nothing beyond that.
     */
    private fun fetchTemplateForOtherCategories(
        context: Activity,
        model: CategoryTemplatedModel,
        superCategory: String,
        listener: TemplateListener,
        isPngRequired: Boolean = false
    ) {
        val bar = label.maker.lmprinter.ui.utils.NewProgressBar(context)
        bar.show()
        // WatercolorStickers uses its own FileManager download and calls the extract step without
        // isPngRequired, so that step gets its default false.
        if (superCategory == "WatercolorStickers") {
            FileManager.shared.fetchTemplateForWatercolorStickers(
                model, superCategory,
                object : FileManager.StorageFileListener {
                    override fun onCompletion(success: Boolean) {
                        bar.dismiss()
                        if (success) {
                            extractTemplateForOtherCategories(context, model, superCategory, listener)
                        }
                    }

                    override fun onProgress(progress: Long) {
                        // The Long progress is narrowed with toInt, so the bar receives whatever
                        // scale FileManager reports.
                        bar.setProgress(progress.toInt())
                    }

                    override fun onError(title: String, message: String) {
                        bar.dismiss()
                        // Errors in this flow only show a toast; the retry dialog exists only in
                        // fetchTemplate.
                        context.showToast(message)
                    }
                },
                context
            )

        } else {
            FileManager.shared.fetchTemplateForOtherCategories(
                model,
                superCategory,
                object : FileManager.StorageFileListener {
                    override fun onCompletion(success: Boolean) {
                        bar.dismiss()
                        if (success) {
                            extractTemplateForOtherCategories(
                                context,
                                model,
                                superCategory,
                                listener,
                                isPngRequired
                            )
                        }
                    }

                    override fun onProgress(progress: Long) {
                        bar.setProgress(progress.toInt())
                    }

                    override fun onError(title: String, message: String) {
                        bar.dismiss()
                        context.showToast(message)
                    }
                },
                context
            )
        }
    }

    /**
     * parentCategoryName goes both to FileManager for the download and to extractTemplate, where
     * it selects the JSON format.
     */
    private fun fetchTemplate(
        context: Activity,
        model: CategoryTemplatedModel,
        premium: Boolean,
        parentCategoryName: String = "Sublimations"
    ) {
        val bar = label.maker.lmprinter.ui.utils.NewProgressBar(context)
        bar.show()
        FileManager.shared.fetchTemplate(
            model,
            object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    bar.dismiss()
                    if (success) {
                        extractTemplate(context, model, parentCategoryName)
                    }
                }

                override fun onProgress(progress: Long) {
                    bar.setProgress(progress.toInt())
                }

                override fun onError(title: String, message: String) {
                    bar.dismiss()
                    // Retrying from this dialog calls loadTemplate again, so the premium check or
                    // interstitial repeats before the next download.
                    showErrorDialog(context, title, message, model, premium, parentCategoryName)
                }
            },
            context,
            parentCategoryName
        )
    }

    /**
     * Builds storagePath/superCategory/fileName. For example, storagePath "/s", superCategory
     * "Frames" and fileName "a1" give "/s/Frames/a1". The listener runs on the main thread inside
     * lifecycleScope. If context is not an AppCompatActivity, the safe calls skip the launch and
     * the listener is never called.
     */
    private fun extractTemplateForOtherCategories(
        context: Context,
        model: CategoryTemplatedModel,
        superCategory: String,
        listener: TemplateListener,
        isPngRequired: Boolean = false
    ) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            listener.onCompletion(
                Properties.storagePath + "/" + superCategory + "/" + model.fileName
            )
        }
    }

    /**
     * The default here differs from fetchTemplate's default "Sublimations", but fetchTemplate
     * always passes its value explicitly. Only the exact string "Templates/Android/Bookcover"
     * selects TemplateModel; every other value, including "Sublimations", parses as
     * LabelTemplateModel.
     */
    private fun extractTemplate(
        context: Context,
        model: CategoryTemplatedModel,
        parentCategoryName: String = "Templates/Android/Bookcover"
    ) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
            // The try covers reading and parsing on IO. Failures inside the Main block launched
            // below are not caught by this catch.
            try {
                // The JSON file sits in a folder named after fileName, under the model's
                // categoryName. Its own name comes from fileName through append.
                val file = File(
                    Properties.storagePath + "/" + model.categoryName + "/" + model.fileName + "/" +
                        model.fileName.append(".json"))
                val json = FileManager.shared.readJsonFile(file)
                val labels = arrayListOf<Label>()
                val viewModel: TemplateViewModel
                if (parentCategoryName == "Templates/Android/Bookcover"){
                    val templateModel = TemplateModel.fromJson(json)
                    // The two formats nest labels differently: TemplateModel extracts them with
                    // getLabel(), while LabelTemplateModel holds them one view level deeper.
                    labels.addAll(templateModel.document.objects.view.subviews.getLabel())
                    viewModel = TemplateViewModel.fromTemplate(templateModel, model)
                }else{
                    val templateModel = LabelTemplateModel.fromJson(json)
                    labels.addAll(templateModel.document.objects.view.subviews.view.subviews.label)
                    viewModel = TemplateViewModel.fromTemplate(templateModel, model)
                }
                // The font check, progress bar and editor start touch the UI, so they switch to
                // Main and capture labels and viewModel from the IO work.
                launch(Dispatchers.Main) {
                    // Collect fonts used by the labels that are not yet on the device
                    val fonts = arrayListOf<Font>()
                    labels.forEach {
                        val fontName = it.fontDescription?.family?.trim()
                        // The font list is reloaded for each label and matched on the trimmed
                        // family name. A label with no family yields null, which matches only a
                        // font whose fontFamily is null.
                        val font = FontModel.load(false).find { it.fontFamily == fontName }
                        if (font != null && !font.exists) {
                            // Deduplicating by sequenceID downloads each missing font once. For
                            // example, labels using A, A and B, with only A missing, give fonts =
                            // [A].
                            if (fonts.none { it.sequenceID == font.sequenceID }) {
                                fonts.add(font)
                            }
                        }
                    }
                    // When every used font is already present or unknown, the editor opens without
                    // the download step.
                    if (fonts.size == 0) {
                        context.startEditing(viewModel)
                    } else {
                        val bar = label.maker.lmprinter.ui.utils.NewProgressBar(context)
                        bar.show()
                        FontDownloader().downloadFonts(
                            context,
                            fonts,
                            object : FileManager.StorageFileListener {
                                override fun onCompletion(success: Boolean) {
                                    bar.dismiss()
                                    // A failed font download leaves the editor closed and only
                                    // shows a generic toast.
                                    if (success) {
                                        context.startEditing(viewModel)
                                    } else {
                                        context.showToast(
                                            context.resources.getString(R.string.something_went_wrong)
                                        )
                                    }
                                }

                                override fun onProgress(progress: Long) {
                                    bar.setProgress(progress.toInt())
                                }

                                override fun onError(title: String, message: String) {
                                    bar.dismiss()
                                    context.showToast(message)
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    context.showToast(context.resources.getString(R.string.something_went_wrong))
                }
            }
        }

    }

    /**
     * The dialog carries everything needed to repeat the same load, so retry works without any
     * outside state.
     */
    private fun showErrorDialog(
        context: Activity,
        errorTitle: String,
        errorMessage: String,
        model: CategoryTemplatedModel,
        premium: Boolean,
        parentCategoryName: String
    ) {
        val builder = AlertDialog.Builder(context)
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(view)
        val dialog = builder.create()
        val errorHeading = view.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBody = view.findViewById<AppCompatTextView>(R.id.errorBody)
        errorHeading.text = errorTitle
        errorBody.text = errorMessage
        val retryBtn = view.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {
            // The reload starts before the dialog is dismissed; the new flow shows its own UI
            // independently.
            loadTemplate(context, model, premium, parentCategoryName)
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        // Any exception while styling or showing the dialog is printed and swallowed, so the error
        // flow then ends with nothing shown.
        try {
            // The transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the local template folder path from the other-categories flow, always on the main
     * thread.
     */
    interface TemplateListener {
        fun onCompletion(path: String)
    }
}
