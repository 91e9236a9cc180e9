/*
 * Maps a Firebase query into observable update settings. The listener is attached only while this
 * LiveData has active observers and is removed when they go. Each snapshot becomes an
 * UpdateAppModel.
 */
package label.maker.lmprinter.helpers

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class UpdateAppLiveData(private val query: Query) : LiveData<UpdateAppModel>() {
    private val listener: MyValueEventListener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // If a child is missing or has another type (for example "true" stored as a string),
            // the safe cast yields null, so the field falls back to false or "" instead of
            // throwing.
            val status = snapshot.child("status").value as? Boolean ?: false
            val softUpdate = snapshot.child("softUpdate").value as? Boolean ?: false
            val version = snapshot.child("version").value as? String ?: ""

            value = UpdateAppModel(status, softUpdate, version)
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

}
