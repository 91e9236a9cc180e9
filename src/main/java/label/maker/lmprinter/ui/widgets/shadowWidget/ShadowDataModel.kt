/*
 * Holds serializable shadow settings; newObject builds a separate instance with the same values,
 * so later changes to the original don't reach it.
 */
package label.maker.lmprinter.ui.widgets.shadowWidget

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class ShadowDataModel(
    var radius: Int = 0,
    var dx: Int = 0,
    var dy: Int = 0,
    var color: Int = Color.TRANSPARENT,
    var opacity: Int = 0
) {
    val newObject: ShadowDataModel
        get() = ShadowDataModel(radius, dx, dy, color, opacity)
}
