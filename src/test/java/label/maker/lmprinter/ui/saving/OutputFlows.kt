package label.maker.lmprinter.ui.saving

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.LabelTemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Steps the tests share: wait on background work; for the output tests, open a stand-in template in the editor and read the gallery. */
object OutputFlows {

    /** Runs the main looper (and its delayed tasks) until [done], while background threads work. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Gives up after 20 seconds of wall time.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Each round moves the main looper clock on by 50 ms, so delayed tasks due in that
            // span also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Real sleep gives background threads time to make progress between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * Downloads template 1 of [category] from the stand-in bucket and opens it in the editor, as
     * TemplateUtils.loadTemplate does (FileManager.fetchTemplate, the JSON, startEditing).
     */
    fun openEditor(category: String, parentCategory: String): EditingActivity {
        val app = RuntimeEnvironment.getApplication()
        AWSClient.shared.initClient(app)
        val model = CategoryTemplatedModel(category, "1")
        // Stays null until a callback arrives; onError counts as a failure.
        var result: Boolean? = null
        FileManager.shared.fetchTemplate(model, object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) { result = success }
            override fun onProgress(progress: Long) {}
            override fun onError(title: String, message: String) { result = false }
        }, app, parentCategory)
        waitUntil("the template download") { result != null }
        assertTrue("template downloaded and extracted", result!!)
        // The download is extracted to category/1/1.json.
        val json = File(Properties.storagePath, "$category/1/1.json").readText()
        Constants.templateModel = TemplateViewModel.fromTemplate(LabelTemplateModel.fromJson(json), model)
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        // The editor adds the stickers after setup, so wait for them.
        waitUntil("the template's stickers") { stickerView(editor).stickers.isNotEmpty() }
        return editor
    }

    fun stickerView(editor: EditingActivity): StickerView = editor.findViewById(R.id.sticker_view)

    /**
     * Robolectric has no media provider: the MediaStore insert gets a made-up row uri, so the
     * images the app writes there are caught here (each image's PNG bytes, in order).
     */
    fun catchGallery(): List<ByteArrayOutputStream> {
        val written = mutableListOf<ByteArrayOutputStream>()
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Only rows 1 to 5 get a supplier, so at most five images per test are caught.
        for (id in 1..5) {
            resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")) {
                // Each stream is added as it is opened, so the list is in write order.
                ByteArrayOutputStream().also { written += it }
            }
        }
        return written
    }

    fun decode(png: ByteArrayOutputStream): Bitmap {
        val bytes = png.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Whether the watermark (layout_watermark, black) sits in the bottom right corner, where BitmapUtils puts it. */
    fun hasWatermark(image: Bitmap): Boolean {
        // Example: a 300 x 300 image gives width 75 and margin 7, so the pixel checked is (220,
        // 291).
        val width = image.width / 4
        val margin = width / 10
        return image.getPixel(image.width - margin - width + 2, image.height - margin - 2) == android.graphics.Color.BLACK
    }

    /**
     * Puts the static state back to the values the next test starts from.
     */
    fun reset() {
        Constants.isPremiumUser = false
        Constants.templateModel = null
        Constants.saveTemplateModel = null
        Constants.pdfPaper = 0
        Constants.pdfUnit = 1
    }
}
