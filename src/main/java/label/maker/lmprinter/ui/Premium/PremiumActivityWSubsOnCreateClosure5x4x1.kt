/*
 * Acts as the purchase-result callback for PremiumActivityWSubs, holding the activity and the
 * product being bought. On success it shows a toast, logs the upgrade, sets the premium flag,
 * saves it to the database off the main thread and closes the screen.
 */
package label.maker.lmprinter.ui.Premium

import android.widget.Toast
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.MixPanelClass

// Handles the result of a purchase started from PremiumActivityWSubs
internal class PremiumActivityWSubsOnCreateClosure5x4x1(
    private val subs: PremiumActivityWSubs,
    private val details: ProductDetails
) : (Boolean, String) -> Unit {
    override fun invoke(purchased: Boolean, message: String) {
        if (purchased) {
            Toast.makeText(subs, "Purchase Successful", Toast.LENGTH_SHORT).show()
            MixPanelClass.shared.planUpgraded()
            Constants.isPremiumUser = true
            // This scope is independent of the activity, so the write continues after finishScreen
            // closes it.
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase.getInstance(subs).daoPref().updatePrefData(true)
            }
            subs.finishScreen()
        } else {
            Toast.makeText(subs, "" + details, Toast.LENGTH_SHORT).show()
        }
    }
}
