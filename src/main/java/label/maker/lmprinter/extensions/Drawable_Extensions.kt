/*
 * Builds solid or gradient GradientDrawables from color strings or packed ints, and renders any
 * Drawable into a Bitmap. Each from overload ignores its receiver and returns a new drawable, so
 * callers must use the return value. String colors go through Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot parse, such as one without a leading '#'.
 */
package label.maker.lmprinter.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.TL_BR
import android.util.Log

// Return Drawable From Colors
fun GradientDrawable.from(
    color: String,
    radius: Float,
): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setColor(
        ColorStateList.valueOf(
            Color.parseColor(
                color
            )
        )
    )
    drawable.cornerRadius = radius
    return drawable
}

// Return Drawable From Colors
fun GradientDrawable.from(
    color1: String,
    color2: String,
    color3: String,
    radius: Float,
): GradientDrawable {
    val drawable = GradientDrawable()
    // The three stops are spread evenly along the top-left to bottom-right diagonal.
    drawable.colors = intArrayOf(
        Color.parseColor(color1),
        Color.parseColor(color2),
        Color.parseColor(color3)
    )
    drawable.cornerRadius = radius
    drawable.orientation = TL_BR
    return drawable
}

// Return Drawable From Colors
fun GradientDrawable.from(
    color1: String,
    color2: String,
    orientation: GradientDrawable.Orientation,
): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.colors = intArrayOf(
        Color.parseColor(color1),
        Color.parseColor(color2)
    )
    // No corner radius is set here, so this gradient keeps square corners.
    drawable.orientation = orientation
    return drawable
}

// Return Drawable From Colors
fun GradientDrawable.from(
    colors: IntArray,
    radius: Float,
): GradientDrawable {
    val drawable = GradientDrawable()
    // The caller's array is stored as given, and the orientation is fixed to the top-left to
    // bottom-right diagonal.
    drawable.colors = colors
    drawable.cornerRadius = radius
    drawable.orientation = TL_BR
    return drawable
}

// Return Drawable From Color
fun GradientDrawable.from(
    color: Int,
    radius: Float = 8f,
    borderWidth: Int = 0,
    borderColor: Int = 0,
): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setColor(ColorStateList.valueOf(color))
    drawable.cornerRadius = radius
    // The defaults, width 0 and color 0 (fully transparent), leave no visible border.
    drawable.setStroke(borderWidth, borderColor)
    return drawable
}

// Return Bitmap Of Drawable
fun Drawable.getBitmap(): Bitmap? {
    Log.v("updateBackgroudn__", "Before making bitmap")
    return try {
        if (this is BitmapDrawable) {
            // A BitmapDrawable returns its own backing bitmap, not a copy, so changes to the
            // result show up in the drawable.
            this.bitmap
        } else {
            // Drawables without an intrinsic size, such as a plain color that reports -1, fall
            // back to a 1 by 1 bitmap.
            val width = if (this.intrinsicWidth > 0) this.intrinsicWidth else 1
            val height = if (this.intrinsicHeight > 0) this.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds must match the canvas before draw, and they stay at this size on the drawable
            // afterwards.
            this.setBounds(0, 0, canvas.width, canvas.height)
            this.draw(canvas)
            Log.v("updateBackgroudn__", "Here Returning Bitmap")
            bitmap
        }
    } catch (e: Exception) {
        Log.v("updateBackgroudn__", "Here Error in making bitmap: $e")
        null
    }
}
