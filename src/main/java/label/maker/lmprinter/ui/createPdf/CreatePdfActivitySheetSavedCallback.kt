/*
 * Reports the result of saving the sheet with a toast on the main thread, whatever thread calls
 * it.
 */
package label.maker.lmprinter.ui.createPdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.showToast

// Tells whether the laid out sheet was saved to the gallery
internal class CreatePdfActivitySheetSavedCallback(
    private val scope: CoroutineScope,
    private val activity: CreatePdfActivity
) : (Boolean, String) -> Unit {

    override fun invoke(isSaved: Boolean, fileName: String) {
        // The toast is posted to the main dispatcher because showing it needs the UI thread.
        scope.launch(Dispatchers.Main) {
            val message = activity.resources.getString(if (isSaved) R.string.saving_successful else R.string.failed_to_save_image)
            activity.showToast(message)
        }
    }
}
