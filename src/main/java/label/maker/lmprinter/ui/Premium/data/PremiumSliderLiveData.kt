/*
 * Turns a Firebase Realtime Database query into LiveData of slider models, listening only while
 * observers are active. Each snapshot rebuilds the whole list from its children and publishes it
 * as the new value.
 */
package label.maker.lmprinter.ui.Premium.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.Premium.model.PremiumSliderModel

class PremiumSliderLiveData(private val query: Query) : LiveData<List<PremiumSliderModel>>() {
    /**
     * A single listener instance is kept so the listener removed in onInactive is the same one
     * added in onActive.
     */
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val newDataList: MutableList<PremiumSliderModel> = mutableListOf()
            for (child in snapshot.children) {
                try {
                    // Children that are null or fail to convert are skipped, so one bad entry does
                    // not drop the rest.
                    child.getValue(PremiumSliderModel::class.java)?.let { newDataList.add(it) }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            value = newDataList
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
