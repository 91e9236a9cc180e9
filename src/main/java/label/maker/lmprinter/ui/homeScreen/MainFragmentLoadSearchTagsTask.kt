/*
 * Runs as a suspend function value: it reads one JSON tag file under the storage path, keeps the
 * parsed model on the fragment and rebuilds the fragment's flat list of English tags. It then
 * binds that list to the search field on the main thread. Any failure in reading or parsing is
 * logged and shows a toast on the main thread instead.
 */
package label.maker.lmprinter.ui.homeScreen

import android.util.Log
import android.widget.ArrayAdapter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Search.model.SearchTagsModel

// Loads the cover search tags from storage and fills the search suggestions.
internal class MainFragmentLoadSearchTagsTask(private val fragment: MainFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            runCatching {
                listOf("tags")
                    .map { file ->
                        SearchTagsModel.fromJson(FileManager.shared.readJsonFile(File(Properties.storagePath + "/tags/$file.json")))
                    }[0].also {
                        coversSearchTagModel = it
                    }.let {
                        listOf(it)
                            .map { model ->
                                model.tags.flatMap { it.values.flatMap { it.getList("en") } }.distinct()
                            }
                    }.also {
                        // Clearing first keeps a reload from appending duplicates.
                        allTagsOfCovers.clear()
                        // Zip pairs the single computed list with the fragment's list, so this
                        // loop runs once.
                        for ((newTags, existingTags) in it.zip(listOf(allTagsOfCovers))) {
                            existingTags.addAll(newTags)
                        }
                    }.also { withContext(Dispatchers.Main) { setSearchAdapter() } }
                Log.v("SearchTagModel__", "Tags Located")
            }.onFailure {
                Log.v("SearchTagModel__", "Error:", it)
                it.printStackTrace()
                withContext(Dispatchers.Main) { showSearchError() }
            }
        }
    }
}

private fun MainFragment.showSearchError() {
    activity?.showToast(resources.getString(R.string.something_went_wrong))
}

private fun MainFragment.setSearchAdapter() {
    // A detached fragment has no context, so a null adapter is set.
    val adapter: ArrayAdapter<String>? = context?.let {
        ArrayAdapter(it, R.layout.layout_search_list_item, allTagsOfCovers)
    }
    binding.searchEdit.setAdapter(adapter)
}
