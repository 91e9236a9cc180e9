/*
 * Reads and writes the pref_data table, which holds a premium flag, with default methods built on
 * Room's generated queries. updatePrefData always writes id 1 and relies on REPLACE, so repeated
 * calls overwrite the same row, and getPrefDataModel reads that row back.
 */
package label.maker.lmprinter.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrefDataDao {

    @Query("SELECT * FROM pref_data")
    fun get(): List<PrefDataModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: PrefDataModel)

    @Update (onConflict = OnConflictStrategy.REPLACE)
    fun update(data: PrefDataModel) : Int

    @Delete
    fun delete(data: PrefDataModel)

    @Query("DELETE FROM pref_data")
    fun deleteAll(): Int

    @Query("SELECT * FROM pref_data")
    fun getAll(): List<PrefDataModel>

    fun getPrefDataModel() : PrefDataModel {
        val list = get()
        // An empty table gives PrefDataModel.default instead of null, and when there are several
        // rows the first one returned is used.
        return if (list.isNotEmpty()){
            list.first()
        }else{
            PrefDataModel.default
        }
    }

    fun updatePrefData(premium: Boolean){
        val data = PrefDataModel().apply {
            id = 1
            isPremium = premium
        }
        insert(data)
    }

}
