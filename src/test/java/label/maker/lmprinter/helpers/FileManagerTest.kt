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

    @Test
    fun aTemplateZipIsDownloadedFromTheBucketAndExtracted() {
        val app = RuntimeEnvironment.getApplication()
        AWSClient.shared.initClient(app) // as MainActivity does on start
        File(Properties.storagePath, "Wedding/2.zip").delete()
        val events = mutableListOf<String>()
        FileManager.shared.fetchTemplate(CategoryTemplatedModel("Wedding", "2"), object : FileManager.StorageFileListener {
            override fun onError(title: String, message: String) { events.add("error") }
            override fun onCompletion(success: Boolean) { events.add("done $success") }
            override fun onProgress(progress: Long) { events.add("$progress%") }
        }, app, "Labels")

        for (i in 0 until 300) {
            shadowOf(getMainLooper()).idle()
            if (events.lastOrNull()?.startsWith("done") == true) break
            Thread.sleep(20)
        }
        assertEquals(listOf("100%", "done true"), events)
        assertTrue(File(Properties.storagePath, "Wedding/2.zip").isFile)
        assertTrue(File(Properties.storagePath, "Wedding/2/2.json").readText().contains("\"document\""))
        assertTrue(File(Properties.storagePath, "Wedding/2/bg.png").isFile)
    }
}
