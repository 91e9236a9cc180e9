/*
 * Builds DraftViewModel with the app database; create ignores modelClass, so this factory is only
 * valid when DraftViewModel is requested.
 */
package label.maker.lmprinter.ui.draft.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import label.maker.lmprinter.data.room.AppDatabase

class DraftViewModelFactory(private val db: AppDatabase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DraftViewModel(db) as T
    }
}
