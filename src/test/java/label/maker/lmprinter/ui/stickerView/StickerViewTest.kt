package label.maker.lmprinter.ui.stickerView

import android.app.Activity
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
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
        shadowOf(Looper.getMainLooper()).idle()
    }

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
        val above = addText("above")

        tap(75f, 75f)
        assertSame(above, view.currentSticker)
        above.isHidden = true
        tap(75f, 75f)
        assertSame(below, view.currentSticker)

        tap(250f, 250f)
        assertNull(view.currentSticker)
        assertTrue(events.contains("onNoneStickerClicked"))
    }

    @Test
    fun pinchScalesAndRotatesAboutTheFingersUpToFourTimes() {
        val sticker = addText("pinch")

        touch(MotionEvent.ACTION_DOWN, PointF(60f, 75f))
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), PointF(60f, 75f), PointF(140f, 75f))
        touch(MotionEvent.ACTION_MOVE, PointF(100f, -5f), PointF(100f, 155f))
        assertEquals(2f, sticker.currentScale, 0.01f)
        assertEquals(90f, sticker.currentAngle, 0.5f)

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
        view.setConstrained(true)
        val sticker = addText("drag")

        touch(MotionEvent.ACTION_DOWN, PointF(75f, 75f))
        touch(MotionEvent.ACTION_MOVE, PointF(80f, 78f))
        assertEquals(100f, centre(sticker).x, 0.5f)

        touch(MotionEvent.ACTION_MOVE, PointF(1075f, 95f))
        touch(MotionEvent.ACTION_UP, PointF(1075f, 95f))
        assertEquals(300f, centre(sticker).x, 0.5f)
        assertEquals(95f, centre(sticker).y, 0.5f)
        assertTrue(events.contains("onStickerValueUpdated"))
    }

    private fun centre(sticker: Sticker) = PointF().also { sticker.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }

    private fun tap(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, PointF(x, y))
        touch(MotionEvent.ACTION_UP, PointF(x, y))
    }

    private fun touch(action: Int, vararg points: PointF) {
        val properties = Array(points.size) { i ->
            MotionEvent.PointerProperties().also { it.id = i; it.toolType = MotionEvent.TOOL_TYPE_FINGER }
        }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().also { it.x = points[i].x; it.y = points[i].y; it.pressure = 1f; it.size = 1f }
        }
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
