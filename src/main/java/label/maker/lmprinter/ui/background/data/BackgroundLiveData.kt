/*
 * Turns a database query into an observable list of categories. The listener is attached only
 * while the LiveData has active observers and is removed when it has none. Each data change
 * rebuilds the whole list from the snapshot's children.
 */
package label.maker.lmprinter.ui.background.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.background.model.BackgroundCatModel

class BackgroundLiveData(private val query: Query) : LiveData<List<BackgroundCatModel>>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val list = mutableListOf<BackgroundCatModel>()
            for(item in snapshot.children){
                try{
                    // A child that fails to convert is caught and skipped, so one bad entry does
                    // not drop the others. A null result is skipped as well.
                    item.getValue(BackgroundCatModel::class.java)?.let { list.add(it) }
                }catch (e :Exception){
                    println(e.localizedMessage)
                }
            }
            value = list
        }
    }
}
