/*
 * A suspend function object that is given the caller's scope: it builds the template's path from
 * the category model, reads and parses the JSON, then hands the parsed template to the open task
 * on the main dispatcher.
 */
package label.maker.lmprinter.ui.favourites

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

// Reads the template JSON from storage, then switches to the main thread to show it or report a failure.
internal class FavouritesFragmentReadTemplateTask(
    private val categoryModel: CategoryTemplatedModel,
    private val context: Context,
    private val fragment: FavouritesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The JSON sits inside a folder named after fileName, within the category folder under
            // the storage root.
            val file = File("${Properties.storagePath}/${categoryModel.categoryName}/${categoryModel.fileName}/${categoryModel.fileName.append(".json")}")
            val template = TemplateModel.fromJson(FileManager.shared.readJsonFile(file))
            scope.launch(
                Dispatchers.Main,
                block = FavouritesFragmentOpenTemplateTask(template, context, categoryModel, fragment)
            )
        } catch (e: Exception) {
            scope.launch(Dispatchers.Main) {
                context.showToast(fragment.resources.getString(R.string.something_went_wrong))
            }
        }
    }
}
