/*
 * Combines picture and mask in an offscreen layer. The picture is drawn first, then the mask with
 * DST_IN, which keeps each picture pixel only as far as the mask pixel is opaque. The layer is
 * then composited back on restore. getBitmap renders the same way onto a new bitmap the size of
 * the mask.
 */
package label.maker.lmprinter.ui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws [picture] stretched over its bounds, kept only where [mask] (stretched the same way) is opaque.
 */
class MaskedDrawable(private val picture: Bitmap, private val mask: Bitmap) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The separate layer makes DST_IN act only on the picture. Without it, the mask would also
        // cut away whatever was already on the canvas.
        val layer = canvas.saveLayer(bounds.left.toFloat(), bounds.top.toFloat(),
            bounds.right.toFloat(), bounds.bottom.toFloat(), null)
        canvas.drawBitmap(picture, null, bounds, paint)
        canvas.drawBitmap(mask, null, bounds, maskPaint)
        canvas.restoreToCount(layer)
    }

    /** The masked picture at the mask's size. */
    fun getBitmap(): Bitmap {
        val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        val oldBounds = Rect(bounds)
        // Bounds are switched to the mask's size for rendering and restored afterwards, so the
        // drawable's on-screen placement is unchanged.
        setBounds(0, 0, mask.width, mask.height)
        draw(Canvas(result))
        bounds = oldBounds
        return result
    }

    /**
     * Alpha and colour filter change only the picture paint; the mask paint keeps full strength.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = mask.width

    override fun getIntrinsicHeight(): Int = mask.height
}
