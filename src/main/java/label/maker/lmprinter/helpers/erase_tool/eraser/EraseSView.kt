/*
 * Draws the magnifier over the erase screen. showLoupe records the bitmap, the touched point, the
 * brush size and which top corner to use, then asks for a redraw. onDraw copies a square around
 * the point, clips it to a circle over the checkerboard piece from StickerEraseActivity, and adds
 * the brush outline and a border. hideLoupe clears the bitmap, so the next draw shows nothing.
 */
package label.maker.lmprinter.helpers.erase_tool.eraser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import label.maker.lmprinter.helpers.erase_tool.ImageUtils
import label.maker.lmprinter.ui.editing.StickerEraseActivity

/**
 * Overlay above the erase screen: while a finger works on the image it shows a magnified
 * round view of the spot under the brush in a top corner, away from the finger.
 */
class EraseSView(context: Context) : View(context) {

    /**
     * The magnification: the source square's side is half the loupe's diameter.
     */
    private val zoom = 2f
    private val loupeRadius = ImageUtils.dpToPx(context, 60f).toFloat()
    private val margin = ImageUtils.dpToPx(context, 10f).toFloat()

    private var source: Bitmap? = null
    private var pointX = 0f
    private var pointY = 0f
    private var brushRadius = 0f
    /**
     * The corner survives between touches and only changes when the finger comes under the loupe.
     */
    private var onLeft = true

    private val clip = Path()
    private val srcRect = Rect()
    private val dstRect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = ImageUtils.dpToPx(context, 2f).toFloat()
    }
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = ImageUtils.dpToPx(context, 1f).toFloat()
    }

    /**
     * Shows [bitmap] around ([x], [y]) (bitmap pixels); [rawX]/[rawY] is the finger on screen.
     */
    fun showLoupe(bitmap: Bitmap, x: Float, y: Float, brush: Float, rawX: Float, rawY: Float) {
        source = bitmap
        pointX = x
        pointY = y
        brushRadius = brush
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Screen coordinates are made relative to this view so they can be compared with its width
        // and the loupe's box.
        val fingerX = rawX - location[0]
        val fingerY = rawY - location[1]
        val size = 2 * (loupeRadius + margin)
        // move the loupe to the other top corner when the finger is under it
        if (fingerY < size) {
            // For example, a finger in the top-left box sends the loupe right, and a finger in the
            // top-right box sends it back left.
            if (onLeft && fingerX < size) onLeft = false
            else if (!onLeft && fingerX > width - size) onLeft = true
        }
        invalidate()
    }

    fun hideLoupe() {
        source = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = source ?: return
        // A recycled bitmap can't be drawn, so the loupe is skipped.
        if (bitmap.isRecycled) return
        val cx = if (onLeft) margin + loupeRadius else width - margin - loupeRadius
        val cy = margin + loupeRadius
        dstRect.set(cx - loupeRadius, cy - loupeRadius, cx + loupeRadius, cy + loupeRadius)
        // For example, a radius of 180 px gives half 90, so a 180 x 180 source square fills the
        // 360 px circle, twice the size.
        val half = loupeRadius / zoom
        srcRect.set(
            (pointX - half).toInt(), (pointY - half).toInt(),
            (pointX + half).toInt(), (pointY + half).toInt()
        )

        // The clip is saved and restored, so the outlines drawn afterwards aren't cut by the
        // circle.
        canvas.save()
        clip.reset()
        clip.addCircle(cx, cy, loupeRadius, Path.Direction.CW)
        canvas.clipPath(clip)
        // The pattern is drawn first so erased, transparent pixels show it; without it they show
        // whatever lies underneath.
        StickerEraseActivity.bgCircleBit?.let { canvas.drawBitmap(it, null, dstRect, null) }
        canvas.drawBitmap(bitmap, srcRect, dstRect, null)
        canvas.restore()

        // The brush outline is scaled by the same zoom as the image so it matches what the brush
        // covers.
        canvas.drawCircle(cx, cy, brushRadius * zoom, brushPaint)
        canvas.drawCircle(cx, cy, loupeRadius, borderPaint)
    }
}
