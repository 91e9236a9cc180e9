package label.maker.lmprinter.helpers.erase_tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Bitmap helpers of the background eraser.
 */
object ImageUtils {

    /**
     * Rounds to the nearest pixel. At density 2.0, 16 dp gives 32 px and 150 dp gives 300 px.
     */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
            .roundToInt()

    /**
     * Fills a width x height bitmap with the drawable [resId] repeated (the checkerboard behind the image).
     */
    fun getTiledBitmap(context: Context, resId: Int, width: Int, height: Int): Bitmap {
        val tile = drawableBitmap(context, resId)
        val paint = Paint()
        paint.shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        // createBitmap throws on a side of 0 or less, so each side is at least 1 pixel.
        val result = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        Canvas(result).drawRect(0f, 0f, result.width.toFloat(), result.height.toFloat(), paint)
        return result
    }

    /**
     * A round piece of the background pattern [resId]; the magnifier draws the image on it.
     */
    fun getBgCircleBit(context: Context, resId: Int): Bitmap {
        val size = dpToPx(context, 150f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(drawableBitmap(context, resId), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // The bitmap is 150 dp square; the corners outside the circle stay transparent.
        Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return result
    }

    /**
     * Scales [bitmap] to the largest size that fits in width x height, keeping its aspect ratio.
     */
    fun resizeBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap {
        // A null bitmap throws NullPointerException here.
        val source = bitmap!!
        // The result can be larger than the source. For example, 400x200 into 100x100 gives ratio
        // min(0.25, 0.5) = 0.25, so 100x50.
        val ratio = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val newWidth = max((source.width * ratio).roundToInt(), 1)
        val newHeight = max((source.height * ratio).roundToInt(), 1)
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
    }

    /**
     * Keeps the pixels of [original] only where [mask] (the erased image, same size) is not transparent.
     */
    fun bitmapMasking(original: Bitmap?, mask: Bitmap?): Bitmap? {
        if (original == null || mask == null) {
            return null
        }
        val result = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(original, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // DST_IN keeps the original scaled by the mask's alpha; the mask's colours are ignored.
        // Only the mask's bounds are drawn, so parts of the original outside a smaller mask stay
        // as they were.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(mask, 0f, 0f, paint)
        return result
    }

    private fun drawableBitmap(context: Context, resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        // Hands back the drawable's own bitmap rather than a new one, so callers should not change
        // or recycle it.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val fallback = dpToPx(context, 16f)
        // Drawables with no intrinsic size report -1, so a 16 dp square is used instead.
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else fallback
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else fallback
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }
}
