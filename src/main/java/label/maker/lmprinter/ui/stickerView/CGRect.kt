/*
 * Models a rectangle as double x, y, width and height, built from the app's Rect or from an
 * Android RectF. It works with kotlinx serialization and offers a tolerant comparison.
 */
package label.maker.lmprinter.ui.stickerView

import android.graphics.RectF
import kotlinx.serialization.Serializable
import label.maker.lmprinter.ui.templates.model.Rect
import kotlin.math.abs

@Serializable
data class CGRect(val x: Double, val y: Double, val width: Double, val height: Double) {
    constructor(rect: Rect) : this(rect.x.toDouble(), rect.y.toDouble(), rect.width.toDouble(), rect.height.toDouble())
    /**
     * RectF stores edges, so width and height come from right minus left and bottom minus top.
     */
    constructor(rect: RectF) : this(rect.left.toDouble(), rect.top.toDouble(), rect.width().toDouble(), rect.height().toDouble())

    companion object {
        val zero = CGRect(0.0, 0.0, 0.0, 0.0)
    }

    // Each component counts as matching when equal or exactly one unit apart
    fun isRectSame(rect: CGRect): Boolean {
        var count = 0
        if (x == rect.x || abs(x - rect.x) == 1.0) {
            count++
        }
        if (y == rect.y || abs(y - rect.y) == 1.0) {
            count++
        }
        if (width == rect.width || abs(width - rect.width) == 1.0) {
            count++
        }
        if (height == rect.height || abs(height - rect.height) == 1.0) {
            count++
        }
        // For example, (10, 20, 100, 50) against (11, 20, 100, 52) matches only three fields
        // because the heights differ by 2, so the result is false.
        return count == 4
    }
}
