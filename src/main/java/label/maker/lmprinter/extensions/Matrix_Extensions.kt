/*
 * Reads a Matrix's rotation in whole degrees, and resets a matrix to identity through scale,
 * rotate and translate calls.
 */
package label.maker.lmprinter.extensions

import android.graphics.Matrix
import kotlin.math.PI
import kotlin.math.round

fun Matrix.getRotationAngle(): Float {
    val values = FloatArray(9)
    this.getValues(values)
    // atan2 of skew X over scale X gives the angle in radians, which is converted to degrees,
    // rounded and negated; after postRotate(90), skewX is -1 and scaleX is 0, so the result is
    // -round(-90) = 90.
    return -round(Math.atan2(values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_X].toDouble()).toFloat() * (180 / PI)).toFloat()
}

fun Matrix.setInitialValues() {

    this.setScale(1f, 1f)
    this.setScale(1f, 1f)
    this.postRotate(0f)
    this.postTranslate(0f, 0f)

}
