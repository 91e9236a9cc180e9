/*
 * Room entity for table pref_data holding a premium flag; default builds a new non-premium
 * instance on each access.
 */
package label.maker.lmprinter.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pref_data")
class PrefDataModel {
    @PrimaryKey
    var id: Int? = null
    var isPremium: Boolean = false

    companion object {
        val default: PrefDataModel
            get() = PrefDataModel()
    }
}
