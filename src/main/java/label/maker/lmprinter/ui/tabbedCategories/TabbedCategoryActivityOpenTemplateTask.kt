package label.maker.lmprinter.ui.tabbedCategories

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.R
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.templates.model.getLabel
import label.maker.lmprinter.ui.utils.NewProgressBar

internal class TabbedCategoryActivityOpenTemplateTask(
    private val loadedTemplate: TemplateModel,
    private val context: Context,
    private val model: CategoryTemplatedModel,
    private val activity: TabbedCategoryActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fonts used by the template's labels that are not yet on the device
        val notDownloadedFonts = getLabel(loadedTemplate.document.objects.view.subviews)
            .map { it.fontDescription?.family?.trim() }
            .map { familyName ->
                FontModel.load(false)
                    .firstOrNull { fontModel -> fontModel.fontFamily == familyName }
            }.filter { fontModel -> fontModel != null && !fontModel.exists }.mapNotNull { fontModel ->
                fontModel
            }
        if (notDownloadedFonts.size == 0) {
            context.startEditing(
                TemplateViewModel.fromTemplate(
                    loadedTemplate,
                    model
                )
            )
        } else {
            val progressBar = NewProgressBar(context)
            progressBar.show()
            val fontDownloader = FontDownloader()
            fontDownloader.downloadFonts(
                context,
                notDownloadedFonts,
                object : FileManager.StorageFileListener {

                    override fun onCompletion(success: Boolean) {
                        progressBar.dismiss()
                        if (success) {
                            context.startEditing(
                                TemplateViewModel.fromTemplate(
                                    loadedTemplate,
                                    model
                                )
                            )
                        } else {
                            context.showToast(activity.resources.getString(R.string.something_went_wrong))
                        }
                    }

                    override fun onProgress(progress: Long) {
                        progressBar.setProgress(progress.toInt())
                    }

                    override fun onError(title: String, message: String) {

                    }
                })
        }

    }
}
