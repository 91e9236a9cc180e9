/*
 * Forwards transfer events to a storage listener: completion reports true, failure reports false,
 * and progress goes out as a rounded percentage. Other states report nothing.
 */
package label.maker.lmprinter.helpers

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlin.math.roundToLong

class NeonTemplateDownloadListener internal constructor(private val listener: FileManager.StorageFileListener) :
    TransferListener {
    override fun onStateChanged(id: Int, state: TransferState?) {
        if (state == TransferState.COMPLETED) {
            listener.onCompletion(true)
        } else if (state == TransferState.FAILED) {
            listener.onCompletion(false)
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        val percentage = (bytesCurrent.toDouble() * 100) / bytesTotal.toDouble()
        // With 0 of 0 bytes the division gives NaN, which roundToLong rejects, so 0 is reported;
        // 512 of 2048 gives 25.
        try {
            listener.onProgress(percentage.roundToLong())
        } catch (e: Exception) {
            listener.onProgress(0)
        }
    }

    override fun onError(id: Int, ex: java.lang.Exception?) {
    }

}
