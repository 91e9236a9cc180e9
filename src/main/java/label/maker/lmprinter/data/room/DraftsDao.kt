/*
 * Declares Room access to the draft_template table. getAll returns LiveData that emits again when
 * the table changes, insert replaces a row with a conflicting key, and update and deleteAll return
 * the number of rows they affected.
 */
package label.maker.lmprinter.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import label.maker.lmprinter.ui.draft.model.DraftModel

@Dao
interface DraftsDao {

    @Query("SELECT * FROM draft_template")
    fun getAll(): LiveData<List<DraftModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DraftModel)

    @Update (onConflict = OnConflictStrategy.REPLACE)
    fun update(data: DraftModel) : Int

    @Delete
    fun delete(data: DraftModel)

    @Query("DELETE FROM draft_template")
    fun deleteAll(): Int

}
