/*
 * Draws a hue-by-shade palette inside the view's padding and turns touches into colours.
 * onSizeChanged sizes the palette rectangle and builds both gradient shaders. onDraw paints the
 * hue layer, then the shade layer over it, then the selector ring. onTouchEvent moves the selector
 * and reports colorAt's colour. colorAt uses the same stops as the shaders, so the reported colour
 * follows what is drawn.
 */
package label.maker.lmprinter.ui.widgets.colorWidget.colorPicker.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A colour palette: hue runs from left to right, from top to bottom the colour goes from
 * white through the full colour to black. Touching or dragging picks the colour under the finger.
 */
class CustomColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Optional: touches made before setColorListener still move the selector but report nothing.
     */
    private lateinit var colorListener: (Int) -> Unit

    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val selectorRadius = 9 * resources.displayMetrics.density
    private val palette = RectF()
    /**
     * -1 means no touch has happened yet, so onDraw skips the ring.
     */
    private var selectorX = -1f
    private var selectorY = -1f

    fun setColorListener(listener: (Int) -> Unit) {
        colorListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        palette.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (w - paddingRight).toFloat(), (h - paddingBottom).toFloat()
        )
        // Seven stops at 0, 60 … 360 degrees, spaced evenly because the positions are null; the
        // last stop is red again, matching the hue of 360 that colorAt gets at the right edge.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        huePaint.shader = LinearGradient(
            palette.left, 0f, palette.right, 0f, hues, null, Shader.TileMode.CLAMP
        )
        // Drawn over the hue layer, so the pure hue shows through at the middle.
        shadePaint.shader = LinearGradient(
            0f, palette.top, 0f, palette.bottom,
            intArrayOf(Color.WHITE, Color.TRANSPARENT, Color.BLACK),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(palette, huePaint)
        canvas.drawRect(palette, shadePaint)
        if (selectorX >= 0f) canvas.drawCircle(selectorX, selectorY, selectorRadius, selectorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps a scrolling parent from taking over the drag until the finger lifts.
                parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                // Clamped to the palette so colorAt always works with fractions from 0 to 1.
                selectorX = event.x.coerceIn(palette.left, palette.right)
                selectorY = event.y.coerceIn(palette.top, palette.bottom)
                invalidate()
                if (::colorListener.isInitialized) colorListener(colorAt(selectorX, selectorY))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    // The same colour the palette shows at that point
    private fun colorAt(x: Float, y: Float): Int {
        val hue = (x - palette.left) / palette.width() * 360f
        val shade = (y - palette.top) / palette.height()
        // On a 300 by 200 palette, (150, 50) gives hue 180 and shade 0.25, so saturation 0.5 and
        // value 1; (150, 150) gives shade 0.75, so saturation 1 and value 0.5.
        val hsv = if (shade < 0.5f)
            // The right edge gives a hue of exactly 360; the value is kept just below it, inside
            // HSV's hue range.
            floatArrayOf(hue.coerceAtMost(359.9f), shade * 2f, 1f)
        else
            floatArrayOf(hue.coerceAtMost(359.9f), 1f, (1f - shade) * 2f)
        return Color.HSVToColor(hsv)
    }
}
