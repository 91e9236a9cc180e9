/*
 * Downloads a batch of font zips from S3 with one TransferUtility, extracts each finished zip
 * through FileManager, and reports to one StorageFileListener. Each download gets its own
 * TransferListener, which sends per-font percentages to onFontProgress and one final result to
 * fontDone. Both of those methods write the shared progress array and counters under the instance
 * lock. The counters are reset at the start of each downloadFonts call, and completion is reported
 * when the number of finished fonts equals the number requested.
 */
package label.maker.lmprinter.data

import android.content.Context
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import java.io.File
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.isNetworkAvailable
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties

/**
 * Downloads fonts from S3: the zip "LabelMaker/<path>.zip" of each font is saved as
 * Properties.storagePath/<path>.zip and extracted into Properties.storagePath/<path>/.
 * The listener hears the overall progress and, once every font is done, whether all succeeded.
 */
class FontDownloader {

    /**
     * Counts the fonts that have reported a final result; completion is sent when it reaches
     * progress.size.
     */
    private var finished = 0
    /**
     * Stays set once raised, so a single failed font makes the final onCompletion report false.
     */
    private var failed = false
    /**
     * Holds the latest percentage, 0 to 100, for each font, indexed like the fonts list; it is
     * sized in downloadFonts before any transfer starts.
     */
    private lateinit var progress: LongArray

    fun downloadFonts(context: Context, fonts: List<Font>, listener: FileManager.StorageFileListener? = null) {
        // An empty list completes at once as a success, without touching the network or S3.
        if (fonts.isEmpty()) {
            listener?.onCompletion(true)
            return
        }
        if (!context.isNetworkAvailable()) {
            listener?.onError(
                context.resources.getString(R.string.network_error),
                context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
            )
            return
        }
        val s3Client = AWSClient.shared.s3Client
        // Without an S3 client nothing is downloaded, and the listener gets a plain failure rather
        // than a network error.
        if (s3Client == null) {
            listener?.onCompletion(false)
            return
        }
        // These are reset before any transfer starts because the callbacks of this call read and
        // write them.
        finished = 0
        failed = false
        progress = LongArray(fonts.size)
        val transferUtility = TransferUtility.builder()
            .context(context)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(s3Client)
            .build()

        fonts.forEachIndexed { index, font ->
            val zipFile = File(Properties.storagePath, font.path + ".zip")
            // The font path may contain folders, so the zip's parent directories are created
            // before the download writes to it.
            zipFile.parentFile?.mkdirs()
            transferUtility.download("example-bucket", "LabelMaker/${font.path}.zip", zipFile)
                .setTransferListener(object : TransferListener {
                    private var done = false

                    override fun onStateChanged(id: Int, state: TransferState) {
                        if (state == TransferState.COMPLETED) {
                            // A completed download still counts as failed if extracting the zip
                            // fails.
                            finish(FileManager.shared.extractFile(zipFile))
                        } else if (state == TransferState.FAILED) {
                            finish(false)
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        // The check skips a zero or unknown total, which would divide by zero; 512
                        // of 2048 bytes reports 25.
                        if (bytesTotal > 0) onFontProgress(index, bytesCurrent * 100 / bytesTotal, listener)
                    }

                    override fun onError(id: Int, ex: Exception) {
                        finish(false)
                    }

                    // a transfer may report FAILED after onError: count each font once
                    private fun finish(success: Boolean) {
                        if (done) return
                        done = true
                        fontDone(index, success, listener)
                    }
                })
        }
    }

    @Synchronized
    private fun onFontProgress(index: Int, percent: Long, listener: FileManager.StorageFileListener?) {
        progress[index] = percent
        // Reports the integer mean of the per-font percentages: 25, 100 and 0 give 125 / 3 = 41.
        listener?.onProgress(progress.sum() / progress.size)
    }

    @Synchronized
    private fun fontDone(index: Int, success: Boolean, listener: FileManager.StorageFileListener?) {
        // A done font counts as 100 even when it failed, so the overall progress reaches 100 when
        // every font has reported.
        progress[index] = 100
        finished++
        if (!success) failed = true
        listener?.onProgress(progress.sum() / progress.size)
        // Completion is sent when the last font reports, and it is true only if no font failed.
        if (finished == progress.size) listener?.onCompletion(!failed)
    }
}
