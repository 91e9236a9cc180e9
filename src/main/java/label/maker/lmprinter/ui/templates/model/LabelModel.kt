/*
 * Serializable state of a text label, adding to ImageLabelModel its text, alignment, colour,
 * typeface, optional font, and border, shadow and gradient settings. Each setting starts from its
 * own data model's defaults.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel

@Serializable
class LabelModel : ImageLabelModel() {
    /**
     * 0 left, 1 center, 2 right (String.toLayoutAlignment)
     */
    var alignment: Int = 0
    var text: String = ""
    /**
     * New labels start as opaque black.
     */
    var color: Int = android.graphics.Color.BLACK
    var typeface: String = ""
    var font: Font? = null
    var border = BorderDataModel()
    var shadow = ShadowDataModel()
    var gradient = TextGradientDataModel()

    /**
     * 0~255
     */
    var alpha: Int = 255
}
