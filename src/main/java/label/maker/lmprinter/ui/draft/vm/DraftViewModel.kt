/*
 * Reads and deletes drafts through the Room drafts DAO for the drafts screen.
 */
package label.maker.lmprinter.ui.draft.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.data.room.DraftsDao
import label.maker.lmprinter.ui.draft.model.DraftModel

class DraftViewModel(db: AppDatabase) : ViewModel() {

    private val dao: DraftsDao = db.daoDrafts()

    /**
     * Each read calls getAll again, returning a new LiveData.
     */
    val all: LiveData<List<DraftModel>>
        get() = dao.getAll()

    /**
     * Runs on the caller's thread, unlike deleteDraft.
     */
    fun deleteAll() {
        dao.deleteAll()
    }

    fun deleteDraft(item: DraftModel) {
        // Runs on the IO dispatcher and is cancelled with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(item)
        }
    }
}
