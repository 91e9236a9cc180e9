/*
 * Keeps overlays up to date with the count stored at AndroidData/Overlays/count in Firebase
 * Realtime Database. It listens from construction until the ViewModel is cleared.
 */
package label.maker.lmprinter.ui.widgets.overlayWidget.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.widgets.overlayWidget.model.OverlaysModel

class OverlaysViewModel : ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("AndroidData").child("Overlays")

    val overlays = MutableLiveData<OverlaysModel>()

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing or non-numeric count gives 0; a stored 12 arrives as a Long and gives 12.
            overlays.value = OverlaysModel((snapshot.child("count").value as? Number)?.toInt() ?: 0)
        }

        // On cancellation, overlays keeps its last value.
        override fun onCancelled(error: DatabaseError) {
        }
    }

    init {
        ref.addValueEventListener(listener)
    }

    override fun onCleared() {
        ref.removeEventListener(listener)
    }
}
