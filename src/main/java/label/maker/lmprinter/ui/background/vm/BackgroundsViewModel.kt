/*
 * Exposes the background categories under AndroidData/Backgrounds, sorted by each child's index.
 * The query is built once per ViewModel, and the LiveData listens to it only while observed.
 */
package label.maker.lmprinter.ui.background.vm

import androidx.lifecycle.ViewModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import label.maker.lmprinter.ui.background.data.BackgroundLiveData

class BackgroundsViewModel : ViewModel() {

    private val ref: Query = FirebaseDatabase.getInstance().getReference("AndroidData").child("Backgrounds")
        .orderByChild("index")

    val backgrounds = BackgroundLiveData(ref)
}
