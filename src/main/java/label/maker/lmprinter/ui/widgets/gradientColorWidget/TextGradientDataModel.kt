/*
 * Serializable text gradient settings that default to off, progress 50 and a red-to-blue colour
 * pair.
 */
package label.maker.lmprinter.ui.widgets.gradientColorWidget

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class TextGradientDataModel(
    var enable: Boolean = false,
    var progress: Int = 50,
    var startColor: Int = Color.RED,
    var endColor: Int = Color.BLUE
) {
    /**
     * Builds a separate instance from the current field values.
     */
    fun getNewObject() = TextGradientDataModel(
        enable,
        progress,
        startColor,
        endColor,
    )
}
