/*
 * Numeric helpers for linear remapping between ranges, dp and px conversion through SizeUtils, a
 * remainder that survives a zero divisor, and a mapping from gradient angles in degrees to
 * GradientDrawable orientations.
 */
package label.maker.lmprinter.extensions

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.BL_TR
import android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP
import android.graphics.drawable.GradientDrawable.Orientation.BR_TL
import android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
import android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT
import android.graphics.drawable.GradientDrawable.Orientation.TR_BL
import label.maker.lmprinter.ui.utils.SizeUtils

@Suppress("NOTHING_TO_INLINE")
fun Int.mapBetween(in_min: Int, in_max: Int, out_min: Int, out_max: Int): Int {
    // Integer division truncates, so 5 mapped from 0..10 onto 0..3 gives 5*3/10 = 1, not 1.5;
    // equal in_min and in_max divide by zero and throw ArithmeticException.
    return (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min
}

@Suppress("NOTHING_TO_INLINE")
fun Float.mapBetween(in_min: Float, in_max: Float, out_min: Float, out_max: Float): Float {
    return (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min
}

@Suppress("NOTHING_TO_INLINE")
fun Int.toPx() = SizeUtils.dpToPx(this)

@Suppress("NOTHING_TO_INLINE")
fun Int.toDp() = SizeUtils.pxToDp(this)

fun Int.safeRemainder(denom: Int): Int {
    return try {
        // Int % 0 throws ArithmeticException, which is caught here, so a zero divisor gives 0.
        this % denom
    } catch (e: Exception){ 0 }
}

fun Long.getGradientDrawableOrientation(): GradientDrawable.Orientation {
    // Only the listed angles get their own orientation; -60, 120 and every unlisted value give
    // left-to-right.
    return when(this){
        0L -> LEFT_RIGHT
        45L -> BL_TR
        -45L -> TR_BL
        -60L -> LEFT_RIGHT
        90L -> BOTTOM_TOP
        120L -> LEFT_RIGHT
        135L -> BR_TL
        180L -> RIGHT_LEFT
        else -> LEFT_RIGHT
    }
}
