// Stand-in: the real task ran a background-removal ML model (downloaded by
// FileManager.checkIfBgEraserFileExistsOrDownload) on the original bitmap. No model can run here,
// so this hands back the original bitmap as the crop result (with no mask), and the erase screen
// opens with it for the manual tools.
package label.maker.lmprinter.helpers.newCrop

import android.app.Activity
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View

/**
 * Takes the bitmap stored by StoreManager.setCurrentOriginalBitmap as the crop result and reports
 * (result, mask, left, top) to [listener] on the main thread; [progressView] is shown meanwhile.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class MLCropAsyncTask(
    private val listener: (Bitmap?, Bitmap?, Int, Int) -> Unit,
    private val activity: Activity,
    private val progressView: View?
) : AsyncTask<Void, Void, Bitmap?>() {

    override fun onPreExecute() {
        progressView?.visibility = View.VISIBLE
    }

    override fun doInBackground(vararg params: Void?): Bitmap? {
        // null when no original is stored or the file cannot be decoded. That null then deletes
        // the cropped file.
        val original = StoreManager.getCurrentOriginalBitmap(activity)
        StoreManager.setCurrentCroppedBitmap(activity, original)
        return original
    }

    override fun onPostExecute(result: Bitmap?) {
        progressView?.visibility = View.GONE
        // The mask is always null and the offset is always (0, 0); the listener must accept a null
        // result.
        listener(result, null, 0, 0)
    }
}
