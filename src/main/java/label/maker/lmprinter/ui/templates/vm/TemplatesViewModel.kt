/*
 * Exposes template data from Firebase Realtime Database. categories wraps the AndroidData/Labels
 * query, ordered by each child's index field. tags lists the string values under AndroidData/Tags.
 * The tags listener is added in onActive and removed in onInactive, so the database is listened to
 * only while the LiveData has active observers.
 */
package label.maker.lmprinter.ui.templates.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.templates.data.TemplatesLiveData

class TemplatesViewModel : ViewModel() {

    /**
     * Children are ordered by their "index" child value.
     */
    private val ref: Query = FirebaseDatabase.getInstance().getReference("AndroidData").child("Labels")
        .orderByChild("index")

    private val tagsRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("AndroidData").child("Tags")

    val categories = TemplatesLiveData(ref)

    // The popular search tags shown on the home screen
    val tags: LiveData<List<String>> = object : LiveData<List<String>>() {
        private val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Children whose value is not a String are skipped by mapNotNull rather than
                // failing the whole list.
                value = snapshot.children.mapNotNull { it.value as? String }
            }

            // A cancelled read leaves the last delivered list in place.
            override fun onCancelled(error: DatabaseError) {
            }
        }

        override fun onActive() {
            tagsRef.addValueEventListener(listener)
        }

        override fun onInactive() {
            tagsRef.removeEventListener(listener)
        }
    }
}
