/*
 * Holds a double width and height, built from the app's Rect or from an Android Size. It works
 * with both kotlinx and Java serialization, and isEqual compares values exactly.
 */
package label.maker.lmprinter.ui.stickerView

import android.util.Size
import kotlinx.serialization.Serializable
import label.maker.lmprinter.ui.templates.model.Rect

@Serializable
data class CGSize(val width: Double, val height: Double) : java.io.Serializable {
    companion object {
        val zero = CGSize(0.0, 0.0)
    }
    constructor(rect: Rect): this(rect.width.toDouble(), rect.height.toDouble())
    constructor(size: Size): this(size.width.toDouble(), size.height.toDouble())

    fun isEqual(w: Double, h: Double) = w == width && h == height
}
