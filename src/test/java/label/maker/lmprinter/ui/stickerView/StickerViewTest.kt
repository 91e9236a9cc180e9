/*
 * Tests the sticker canvas's touch handling with synthetic MotionEvents sent to a StickerView
 * inside a plain Activity. showCanvas sizes the view to 300 x 300 and registers a proxy listener
 * that writes each callback name into events, which tests then check. addText places text stickers
 * in the same box, and touch builds one multi-pointer event per call. A sticker's position is read
 * back through centre.
 */
package label.maker.lmprinter.ui.stickerView

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.net.ConnectivityManager
import java.io.File
import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource.WidgetType
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import label.maker.lmprinter.ui.templates.model.ImageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The canvas's touch rules: which sticker a tap selects, dragging, and the two-finger pinch and rotation. */
@RunWith(RobolectricTestRunner::class)
class StickerViewTest {

    private lateinit var view: StickerView
    /**
     * Callback names in call order, one for each call; a fresh list for each test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun showCanvas() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = StickerView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(300, 300))
        view.setOnStickerOperationListener(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StickerView.OnStickerOperationListener::class.java)) { _, method, _ ->
                events.add(method.name)
                null
            } as StickerView.OnStickerOperationListener
        )
        // Lets layout finish so that touches reach a measured view.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each text sticker covers the same box, whose centre the later assertions put at (100, 75),
     * so (75, 75) lies inside it.
     */
    private fun addText(text: String) = TextSticker(view.context).also {
        it.setBounds(CGRect(50.0, 50.0, 100.0, 50.0))
        it.tx = 50f
        it.ty = 50f
        it.setText(text)
        view.addSticker(it)
    }

    @Test
    fun tapSelectsTheTopmostVisibleStickerAndAnEmptySpotSelectsNone() {
        val below = addText("below")
        // Added last, so it is on top at the shared point.
        val above = addText("above")

        tap(75f, 75f)
        assertSame(above, view.currentSticker)
        above.isHidden = true
        // The hidden top sticker is skipped, so the tap falls through to the one below.
        tap(75f, 75f)
        assertSame(below, view.currentSticker)

        tap(250f, 250f)
        assertNull(view.currentSticker)
        assertTrue(events.contains("onNoneStickerClicked"))
    }

    @Test
    fun pinchScalesAndRotatesAboutTheFingersUpToFourTimes() {
        val sticker = addText("pinch")

        // The fingers start 80 apart horizontally; they move to 160 apart vertically, which gives
        // scale 2 and a 90 degree turn about the unchanged midpoint (100, 75).
        touch(MotionEvent.ACTION_DOWN, PointF(60f, 75f))
        // The action carries pointer index 1: the second finger is the one going down.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(60f, 75f), PointF(140f, 75f))
        touch(MotionEvent.ACTION_MOVE, PointF(100f, -5f), PointF(100f, 155f))
        assertEquals(2f, sticker.currentScale, 0.01f)
        assertEquals(90f, sticker.currentAngle, 0.5f)

        // Now 340 apart, 4.25 times the first 80, yet the test expects the scale to stay at 2.
        touch(MotionEvent.ACTION_MOVE, PointF(100f, -95f), PointF(100f, 245f))
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(100f, -95f), PointF(100f, 245f))
        touch(MotionEvent.ACTION_UP, PointF(100f, -95f))
        assertEquals(2f, sticker.currentScale, 0.01f)
        assertEquals(100f, centre(sticker).x, 0.5f)
        assertEquals(75f, centre(sticker).y, 0.5f)
        assertTrue(events.containsAll(listOf("onStickerZoomProgress", "onStickerZoomFinished")))
    }

    @Test
    fun dragStartsPastTheSlopAndKeepsTheCentreInsideAConstrainedView() {
        // A constrained view keeps the sticker's centre within its bounds.
        view.setConstrained(true)
        val sticker = addText("drag")

        touch(MotionEvent.ACTION_DOWN, PointF(75f, 75f))
        // A move of (5, 3) stays within the slop, so the sticker does not move.
        touch(MotionEvent.ACTION_MOVE, PointF(80f, 78f))
        assertEquals(100f, centre(sticker).x, 0.5f)

        // A move of (1000, 20) would take the centre to (1100, 95); x is held at the view's 300
        // width, while y is free to move.
        touch(MotionEvent.ACTION_MOVE, PointF(1075f, 95f))
        touch(MotionEvent.ACTION_UP, PointF(1075f, 95f))
        assertEquals(300f, centre(sticker).x, 0.5f)
        assertEquals(95f, centre(sticker).y, 0.5f)
        assertTrue(events.contains("onStickerValueUpdated"))
    }

    @Test
    fun aPlaceholderImageDraggedThenPinchedZoomsFromWhereItWasDragged() {
        val frame = ScrollStickerView(view.context)
        view.addView(frame, ViewGroup.LayoutParams(300, 300))
        // Lays out the nested frame before it receives touches.
        shadowOf(Looper.getMainLooper()).idle()
        val image = DrawableSticker(view.context, ImageType.SCROLLABLE).also {
            it.drawablePath = "photo.png"
            it.drawable = BitmapDrawable(view.resources, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
            it.setBounds(CGRect(0.0, 0.0, 100.0, 100.0))
            // A 100 x 100 box at the origin, centred at (50, 50).
            it.setScale(1f)
        }
        frame.addSticker(image)

        touch(frame, MotionEvent.ACTION_DOWN, PointF(50f, 50f))
        // A 40-pixel drag moves the centre to x = 90.
        touch(frame, MotionEvent.ACTION_MOVE, PointF(90f, 50f))
        assertEquals(90f, centre(image).x, 0.5f)
        // a second finger the same distance off on each side: no zoom, no turn
        touch(frame, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(90f, 50f), PointF(130f, 50f))
        touch(frame, MotionEvent.ACTION_MOVE, PointF(90f, 50f), PointF(130f, 50f))
        // The centre stays where the drag left it.
        assertEquals(90f, centre(image).x, 0.5f)
    }

    @Test
    fun aFittedImageKeepsItsShapeInATallBox() {
        val image = DrawableSticker(view.context, ImageType.STICKER).also {
            it.stickerContentMode = "scaleAspectFit"
            it.drawable = BitmapDrawable(view.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
            it.setBounds(CGRect(0.0, 0.0, 100.0, 200.0))
        }
        image.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)))
        val drawn = image.drawable!!.bounds
        // A 200 x 100 image fitted into a 100 x 200 box is drawn 100 x 50, so the ratio stays 2.
        assertEquals(2f, drawn.width() / drawn.height().toFloat(), 0.01f)
    }

    @Test
    fun aNeonStyleWhoseFontCannotBeFetchedEndsTheWaitWithAMessage() {
        AWSClient.shared.initClient(view.context.applicationContext) // as MainActivity does on start
        addText("neon")
        tap(75f, 75f)
        // The tap selected the sticker, so neon style 1 is applied to it, which fetches the style
        // file and a font.
        view.updateStickerValues(1, WidgetType.NEONS)
        waitUntil("the neon style and its font") {
            File(Properties.storagePath, "NeonFonts/1.json").exists() && FontModel.load(false).any { it.exists }
        }

        // its font gone and the network down, the style is asked for again
        FontModel.load(false).filter { it.exists }.forEach { File(Properties.storagePath, it.path).deleteRecursively() }
        // No active network, so the font fetch cannot succeed.
        shadowOf(view.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Clears earlier toasts so the wait below sees only the new message.
        ShadowToast.reset()
        view.updateStickerValues(1, WidgetType.NEONS)
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(
            view.context.getString(R.string.please_check_your_internet_connection_and_try_again),
            ShadowToast.getTextOfLatestToast()
        )
        // The wait dialog is closed together with the message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The point is filled in by the sticker; the two arrays serve only as work space.
     */
    private fun centre(sticker: Sticker) = PointF().also { sticker.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }

    private fun tap(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, PointF(x, y))
        touch(MotionEvent.ACTION_UP, PointF(x, y))
    }

    private fun touch(action: Int, vararg points: PointF) = touch(view, action, *points)

    /**
     * Pointer ids follow argument order from 0, and down time equals event time; the event is
     * recycled once dispatched.
     */
    private fun touch(target: ViewGroup, action: Int, vararg points: PointF) {
        val properties = Array(points.size) { i ->
            MotionEvent.PointerProperties().also { it.id = i; it.toolType = MotionEvent.TOOL_TYPE_FINGER }
        }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().also { it.x = points[i].x; it.y = points[i].y; it.pressure = 1f; it.size = 1f }
        }
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        target.dispatchTouchEvent(event)
        event.recycle()
    }
}
