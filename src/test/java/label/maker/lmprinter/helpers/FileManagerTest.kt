/*
 * Checks FileManager's fetches against their listener. Every callback is recorded as a string in
 * events, and settle runs the main looper until a completion arrives, then a little longer. The
 * lists asserted are exact, so a missing or repeated report fails the test.
 */
package label.maker.lmprinter.helpers

import android.os.Looper.getMainLooper
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    /**
     * Progress becomes "N%", and completion becomes "done true" or "done false".
     */
    private val listener = object : FileManager.StorageFileListener {
        override fun onError(title: String, message: String) { events.add("error") }
        override fun onCompletion(success: Boolean) { events.add("done $success") }
        override fun onProgress(progress: Long) { events.add("$progress%") }
    }

    // lets the transfer and its main-thread reports run, and a little longer for any late repeat
    private fun settle() {
        // Up to 300 rounds of 20 ms, about six seconds, leaving as soon as the last event is a
        // completion.
        for (i in 0 until 300) {
            shadowOf(getMainLooper()).idle()
            if (events.lastOrNull()?.startsWith("done") == true) break
            Thread.sleep(20)
        }
        // The extra wait catches a late repeated report, which would make the events list longer.
        Thread.sleep(100)
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aTemplateZipIsDownloadedFromTheBucketAndExtracted() {
        AWSClient.shared.initClient(app) // as MainActivity does on start
        // Removes any stored copy so the zip has to be fetched.
        File(Properties.storagePath, "Wedding/2.zip").delete()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Wedding", "2"), listener, app, "Labels")

        settle()
        // Expects one progress report at 100% and one successful completion.
        assertEquals(listOf("100%", "done true"), events)
        assertTrue(File(Properties.storagePath, "Wedding/2.zip").isFile)
        assertTrue(File(Properties.storagePath, "Wedding/2/2.json").readText().contains("\"document\""))
        assertTrue(File(Properties.storagePath, "Wedding/2/bg.png").isFile)
    }

    @Test
    fun aStoredWatercolorStickerCompletesOnce() {
        val png = File(Properties.storagePath, "WatercolorStickers/Flowers/1.png")
        png.parentFile!!.mkdirs()
        // With the file already stored, the fetch should complete at once, with no progress and no
        // second completion.
        png.writeText("stored")
        FileManager.shared.fetchTemplateForWatercolorStickers(
            CategoryTemplatedModel("Flowers", "1"), "WatercolorStickers", listener, app
        )
        settle()
        assertEquals(listOf("done true"), events)
    }
}
