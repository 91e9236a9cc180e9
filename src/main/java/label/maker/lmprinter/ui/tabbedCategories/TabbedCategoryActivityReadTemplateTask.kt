/*
 * Runs as a coroutine body that reads a template JSON file from local storage, parses it into a
 * TemplateModel and launches TabbedCategoryActivityOpenTemplateTask with it on the main
 * dispatcher. Any exception from reading or parsing is caught and shown as a toast, also on Main.
 * The file work runs on whichever dispatcher the caller launched it with.
 */
package label.maker.lmprinter.ui.tabbedCategories

import android.content.Context

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.TemplateModel

internal class TabbedCategoryActivityReadTemplateTask(
    private val categoryModel: CategoryTemplatedModel,
    private val context: Context,
    private val activity: TabbedCategoryActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // fileName appears twice in the path: once as a folder, then as the base of the JSON
            // file name built by append.
            val file = File(
                "${Properties.storagePath}/${categoryModel.categoryName}/${categoryModel.fileName}/${
                    categoryModel.fileName.append(
                        ".json"
                    )
                }")
            val json = FileManager.shared.readJsonFile(file)
            val templateModel = TemplateModel.fromJson(json)
            scope.launch(
                Dispatchers.Main,
                block = TabbedCategoryActivityOpenTemplateTask(templateModel, context, categoryModel, activity)
            )
        } catch (e: Exception) {
            // Reading or parsing the template failed: report it on the main thread
            scope.launch(Dispatchers.Main) {
                context.showToast(activity.resources.getString(R.string.something_went_wrong))
            }
        }
    }
}
