package label.maker.lmprinter.ui.editing

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import label.maker.lmprinter.ui.stickerView.StickerView

internal class EditingActivityOnCreateOnStickerRemoveBackgroundClickedClosure2x1x1x2(private val view: StickerView, private val activity: EditingActivity) : () -> Unit {
	override fun invoke() {
		try {
			val res = view.context as? AppCompatActivity
			res?.unregisterReceiver(activity.obj as BroadcastReceiver)
			activity.bgModelDownloadingDialog.dismiss()
		} catch (_: Exception) {
		}
	}
}
