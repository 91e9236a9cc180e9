/*
 * Saves a draft once its preview bitmap is written. The saver's callback dismisses the progress
 * bar. On success it stores the image path on the draft, inserts the draft into Room on the IO
 * dispatcher and sends an analytics event.
 */
package label.maker.lmprinter.ui.editing

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.draft.model.DraftModel
import label.maker.lmprinter.ui.utils.NewProgressBar

internal class SaveDraftTask(
    private val progressBar: NewProgressBar,
    private val draft: DraftModel,
    private val activity: EditingActivity,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        BitmapUtils.shared.saveDraftBitmap(bitmap) { status, path ->
            progressBar.dismiss()
            if (status) {
                draft.image = path
                val db = AppDatabase.getInstance(activity)

                // Launched in the activity's lifecycle scope, so the insert is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    db.daoDrafts().insert(draft)
                }

                // Analytics exceptions are caught and printed so they cannot affect the draft
                // save.
                try {
                    MixPanelClass.shared.draftSaved(activity.templateModel.category.categoryName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
