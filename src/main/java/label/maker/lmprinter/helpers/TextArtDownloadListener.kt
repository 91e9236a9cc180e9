/*
 * Tracks a text-art download and reports to a storage listener. On completion the zip is extracted
 * through the file manager unless the tab is Neon. On failure the downloaded file is deleted
 * before false is reported. Progress goes out as a rounded percentage.
 */
package label.maker.lmprinter.helpers

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File
import kotlin.math.roundToLong
import label.maker.lmprinter.ui.editing.TextArtTab

class TextArtDownloadListener internal constructor(
    private val tab: TextArtTab,
    private val listener: FileManager.StorageFileListener,
    private val fileManager: FileManager,
    private val downloadedZipFile: File
) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState?) {
        Log.v("downloadingBGG__", "State:: ${state}")
        if (state == TransferState.COMPLETED) {
            // Neon downloads are used as-is; other tabs need the zip extracted
            if (tab == TextArtTab.Neon) {
                listener.onCompletion(true)
            } else {
                // The listener gets extractFile's own result, so a failed extraction reports false
                // even after a finished download.
                val success = fileManager.extractFile(downloadedZipFile)
                listener.onCompletion(success)
            }

        } else if (state == TransferState.FAILED) {
            downloadedZipFile.delete()
            listener.onCompletion(false)
        }

    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        val percentage = (bytesCurrent.toDouble() * 100) / bytesTotal.toDouble()
        // 0 of 0 bytes gives NaN, which roundToLong rejects, so 0 is sent; 300 of 1200 gives 25.
        try {
            listener.onProgress(percentage.roundToLong())
        } catch (e: Exception) {
            listener.onProgress(0)
        }
    }

    override fun onError(id: Int, ex: java.lang.Exception?) {
        Log.v("downloadingBGG__", "DownloadingError:: ${ex?.message}")
    }

}
