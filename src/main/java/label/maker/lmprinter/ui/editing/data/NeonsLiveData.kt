/*
 * Exposes one database node as LiveData of a single CategoryModel, listening only while observers
 * are active and rebuilding the model from scratch on each change.
 */
package label.maker.lmprinter.ui.editing.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.templates.model.CategoryModel

/**
 * Get CategoryModel from Firebase Realtime database
 */
class NeonsLiveData(private val query: Query) : LiveData<CategoryModel>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    /**
     * Listener for the Query being observed
     */
    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Integral database numbers arrive as Long, so the safe cast keeps them. A missing
            // count, or a non-Long one such as 2.5, becomes 0. Missing name or displayName values
            // become empty strings.
            val count = snapshot.child("count").value as? Long ?: 0L
            val name = snapshot.child("name").value as? String ?: ""
            val displayName = snapshot.child("displayName").value as? String ?: ""

            value = CategoryModel(name = name, count = count, displayName = displayName)
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }
}
