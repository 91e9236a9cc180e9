/*
 * Gives screens one ElementsLiveData built on the AndroidData/Elements node of the default
 * Firebase Realtime Database.
 */
package label.maker.lmprinter.ui.editing.vm

import androidx.lifecycle.ViewModel

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import label.maker.lmprinter.ui.editing.data.ElementsLiveData

class StickersViewModel : ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("AndroidData").child("Elements")

    /**
     * Created once per ViewModel instance and reused by every observer that shares it.
     */
    val elements = ElementsLiveData(ref)

}
