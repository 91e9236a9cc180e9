/*
 * Decodes the downloaded file into a bitmap once its transfer completes and passes it to the
 * completion callback. Progress and errors are ignored.
 */
package label.maker.lmprinter.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File

class ImageDownloadListener internal constructor(
    private val file: File,
    private val completion: (bmp: Bitmap) -> Unit
) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState?) {

        if (state == TransferState.COMPLETED) {

            val bitmap = BitmapFactory.decodeFile(file.absolutePath)

            // Decoding yields null for a missing or unreadable file, and then the callback is
            // never called.
            bitmap?.let(completion)

        }


    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

    }

    override fun onError(id: Int, ex: Exception?) {

    }


}
