/*
 * Reads the value at CustomDesign/count in the Firebase Realtime Database once, when the view
 * model is built, and publishes it as a Long through templateCount.
 */
package label.maker.lmprinter.ui.customDesign.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CustomTemplateViewModel : ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("CustomDesign").child("count")

    private val _templateCount = MutableLiveData<Long>()
    val templateCount: MutableLiveData<Long> = _templateCount

    init {
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing or non-Long value gives 0, and a cancelled read also gives 0, so
                // observers always get a number. Later changes in the database are not delivered,
                // because this listener fires only once.
                val count = snapshot.value as? Long
                _templateCount.value = count ?: 0L
            }

            override fun onCancelled(error: DatabaseError) {
                _templateCount.value = 0L
            }

        })
    }
}
