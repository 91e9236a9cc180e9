/*
 * Shows the current matches in the search adapter, or goes back to the section adapter when
 * nothing matched.
 */
package label.maker.lmprinter.ui.homeScreen

import kotlinx.coroutines.CoroutineScope

internal class MainFragmentShowSearchResultsTask(private val fragment: MainFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            if (searchList.isEmpty()) resetToSectionAdapter() else searchAdapter.setItems(searchList)
        }
    }
}
