/*
 * Relays an S3 transfer of the eraser model file to a FileManager.StorageFileListener. A completed
 * transfer is extracted through the FileManager and the extraction result is reported; a failed
 * one deletes the file and reports false. Other states report nothing.
 */
package label.maker.lmprinter.helpers

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File
import kotlin.math.roundToLong

class BgEraserModelDownloadListener internal constructor(
    private val manager: FileManager,
    private val file: File,
    private val listener: FileManager.StorageFileListener
) : TransferListener {

    override fun onStateChanged(id: Int, state: TransferState?) {
        if (state == TransferState.COMPLETED) {
            val result = manager.extractFile(file)
            listener.onCompletion(result)
        } else if (state == TransferState.FAILED) {
            file.delete()
            listener.onCompletion(false)
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // For example, 512 of 2048 bytes gives 25. When both are 0, the division gives NaN,
        // roundToLong throws, and 0 is reported instead.
        val percentage = (bytesCurrent.toDouble() * 100) / bytesTotal
        try {
            listener.onProgress(percentage.roundToLong())
        } catch (e: Exception) {
            listener.onProgress(0L)
        }
    }

    override fun onError(id: Int, ex: Exception?) {
    }
}
