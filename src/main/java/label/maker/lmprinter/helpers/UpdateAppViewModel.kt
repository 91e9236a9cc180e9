/*
 * Exposes one UpdateAppLiveData bound to config/android/version, so every observer of this
 * ViewModel shares one listener that outlives configuration changes.
 */
package label.maker.lmprinter.helpers

import androidx.lifecycle.ViewModel
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class UpdateAppViewModel : ViewModel() {
    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("config").child("android").child("version")
    private val updateApp = UpdateAppLiveData(ref)

    val updateAppData: UpdateAppLiveData
        get() = updateApp
}
