/*
 * Hands a finished cover bitmap to the completion function and dismisses the progress dialog. When
 * original is true, the bitmap goes straight through on the caller's thread. Otherwise it is
 * encoded to PNG bytes and decoded again on an IO coroutine, and the decoded copy is passed on.
 */
package label.maker.lmprinter.ui.saving

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.ui.utils.NewProgressBar

class CoverImageCreatedCallback(
    private val original: Boolean,
    private val progress: NewProgressBar,
    private val completion: (Bitmap) -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(image: Bitmap) {
        if (original) {
            progress.dismiss()
            completion(image)
        } else {
            // Re-encode the image as PNG off the main thread before handing it back
            CoroutineScope(Dispatchers.IO).launch {
                val outputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 50 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 50, outputStream)
                val data = ByteArrayInputStream(outputStream.toByteArray())
                val bitmap = BitmapFactory.decodeStream(data)

                // The dismissal is posted to Main, but completion runs here on the IO thread, so
                // the two can happen in either order.
                launch(Dispatchers.Main, block = DismissProgressTask(progress))
                completion(bitmap!!)
            }
        }
    }
}
