/*
 * Ends the background-model download by unregistering the activity's receiver through the view's
 * context, when that context is an AppCompatActivity, and then dismissing the download dialog.
 */
package label.maker.lmprinter.ui.editing

import androidx.appcompat.app.AppCompatActivity
import label.maker.lmprinter.ui.stickerView.StickerView

internal class BgModelDialogDismissListener(private val view: StickerView, private val activity: EditingActivity) : () -> Unit {
	override fun invoke() {
		// An exception from either step is swallowed, and one thrown while unregistering also
		// skips the dismiss.
		try {
			val res = view.context as? AppCompatActivity
			res?.unregisterReceiver(activity.bgModelReceiver)
			activity.bgModelDownloadingDialog.dismiss()
		} catch (_: Exception) {
		}
	}
}
