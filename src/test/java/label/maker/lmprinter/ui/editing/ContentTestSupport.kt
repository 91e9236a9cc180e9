/*
 * Drives the editing screen for Robolectric tests. openEditor has TemplateUtils load a template,
 * takes the intent it starts and builds a real EditingActivity from it, then waits until the
 * sticker view holds three stickers and a view tagged 1212. The gesture helpers act on that editor
 * and end by running the main looper, so later asserts see the posted work done.
 */
package label.maker.lmprinter.ui.editing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The editor opened on a stand-in template as TemplateUtils opens it, and the user's gestures, for the content tests. */
internal object ContentTestSupport {

    val app get() = RuntimeEnvironment.getApplication()

    // Opens Labels/<category>/<file> of the stand-in data as a template row does: TemplateUtils downloads and
    // extracts it (and its fonts), then starts the editor
    fun openEditor(category: String = "Wedding", file: String = "1"): EditingActivity {
        AWSClient.shared.initClient(app) // as MainActivity does when the app starts
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TemplateUtils.loadTemplate(host, CategoryTemplatedModel(category, file), false, "Labels")
        // loadTemplate finishes in the background, so this polls until the host has started an
        // activity; peek leaves that intent queued for the next line to take.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(EditingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val stickerView = editor.findViewById<StickerView>(R.id.sticker_view)
        // A template with any other sticker count makes this wait time out.
        waitFor { stickerView.stickers.size == 3 && stickerView.findViewWithTag<View>(1212) != null }
        return editor
    }

    // Answers the cropper the editor started with the picked picture, as CropImageActivity does
    fun answerCrop(activity: Activity, picture: File) {
        // Fails with an exception if the activity started nothing for a result, so the editor must
        // have opened the cropper first.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picture's URI is given as both the original and the cropped one; the other fields
        // are empty or neutral values that only complete the result.
        val result = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result)
        )
        idle()
    }

    fun picture(): File {
        val file = File.createTempFile("picked", ".png", app.cacheDir)
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Fills a new PointF with the sticker's centre as its getMappedCenterPoint maps it into view
     * coordinates.
     */
    fun centre(sticker: Sticker) = PointF().also { sticker.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }

    fun tap(view: View, at: PointF) {
        touch(view, MotionEvent.ACTION_DOWN, at)
        touch(view, MotionEvent.ACTION_UP, at)
        idle()
    }

    private fun touch(view: View, action: Int, at: PointF) {
        val time = SystemClock.uptimeMillis()
        // Down and up use the current uptime as both down time and event time, with no modifier
        // state, so the pair reads as a plain tap.
        val event = MotionEvent.obtain(time, time, action, at.x, at.y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    // Clicks the item at position of a list, scrolling it into view first
    fun clickItem(list: RecyclerView, position: Int, child: Int? = null) {
        list.scrollToPosition(position)
        idle()
        // The !! fails the test if the position is past the end or the holder is still unbound
        // after the scroll.
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child != null) item.findViewById<View>(child) else item).performClick()
        idle()
    }

    /**
     * Depth-first, the view itself before its children; returns the first match, or null if none.
     */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 250 rounds of idle, check and a 20 ms sleep, about five seconds in all, so background
     * threads can finish; the last check reports a timeout through the assertion.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
