/*
 * Represents one serializable label element of a template and derives its display settings from
 * named runtime attributes. Each derived property is recomputed on every read through
 * getAttribute, and falls back to a fixed default when the attribute or the field it needs is
 * missing.
 */
package label.maker.lmprinter.ui.templates.model

import androidx.core.graphics.ColorUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import label.maker.lmprinter.extensions.mapBetween
import label.maker.lmprinter.extensions.toSystemColor
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel
import kotlin.math.roundToInt

@Serializable
data class Label(
    val rect: Rect,
    val userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    val fontDescription: FontDescription? = null,
    val color: Color,
    @SerialName("_text")
    val nullText: String? = null,
    @SerialName("string")
    val multilineText: MultilineText? = null,
    @SerialName("_textAlignment")
    val textAlignment: String = "left",
    @SerialName("_id")
    val id: String,
    @SerialName("_customClass")
    val customClass: String,
    @SerialName("_customModule")
    val customModule: String
) {
    /**
     * Text sources are tried in order: the serialized text field, then the multiline text's key,
     * then a "text" runtime attribute, and finally an empty string.
     */
    val text: String
        get() = nullText ?: multilineText?.swiftXMLParserTextKey
        ?: getAttribute(this, "text")?.value
        ?: ""

    val layerIndex: Int
        get() = getAttribute(this, "layerIndex")?.integer?.value?.toInt() ?: 0

    /**
     * Only an exact, case-sensitive "YES" sets this flag; any other value or a missing attribute
     * gives false.
     */
    val isMasked: Boolean
        get() = getAttribute(this, "isMasked")?.value?.equals("YES") ?: false

    /**
     * The real value is parsed as a double and truncated toward zero, so 45.9 becomes 45 and -45.9
     * becomes -45.
     */
    val angle: Int
        get() = getAttribute(this, "angle")?.real?.value?.toDouble()?.toInt() ?: 0

    val borderColor: Int
        get() = getAttribute(this, "borderColor")?.color?.let { it.toSystemColor() } ?: 0

    /**
     * Unlike the angle, the width is rounded, so 1.5 becomes 2.
     */
    val borderWidth: Int
        get() = getAttribute(this, "borderWidth")?.real?.value?.toDouble()?.roundToInt() ?: 0

    // Falls back to the default shadow unless offset, opacity and color attributes are all present.
    val shadow: ShadowDataModel
        get() = getAttribute(this, "layerShadowOffset")?.let { size ->
            val shadowX =
                (size.size?.width?.toDouble()?.roundToInt() ?: 0).run { if (this > 10) 10 else this }
            // Both offsets are capped at 10 from above only, so a width of 14.6 rounds to 15 and
            // is cut to 10, while negative offsets pass through unchanged.
            val shadowY = (size.size?.height?.toDouble()?.roundToInt()
                ?: 0).run { if (this > 10) 10 else this }
            val shadowOpacityAtt = getAttribute(this, "layerShadowOpacity") ?: return@let null
            val shadowOpacity = shadowOpacityAtt.real?.value?.toFloat() ?: 0f
            // The 0 to 1 opacity is mapped into the 0 to 255 alpha range and capped at 255; values
            // below 0 are not raised.
            val mappedShadowOpacity =
                shadowOpacity.mapBetween(0f, 1f, 0f, 255f).run { if (this > 255f) 255f else this }
            val shadowColorAtt = getAttribute(this, "layerShadowColor") ?: return@let null
            // A color attribute without a color value yields 0, which still gets the computed
            // alpha applied below.
            val shadowColor = shadowColorAtt.color?.let {
                it.toSystemColor()
            } ?: 0
            // The same rounded alpha is stored as the opacity and baked into the shadow color, and
            // the radius is always 2.
            ShadowDataModel(
                radius = 2,
                dx = shadowX,
                dy = shadowY,
                opacity = mappedShadowOpacity.roundToInt(),
                color = ColorUtils.setAlphaComponent(
                    shadowColor,
                    mappedShadowOpacity.roundToInt()
                )
            )
        } ?: ShadowDataModel()

    val gradient: TextGradientDataModel
        get() {
            val firstGradientColorAtt = getAttribute(
                label = this,
                runtimeAttributeName = "firstGradientColor"
            )
            val firstGradientColor = firstGradientColorAtt?.color
                ?.let { it.toSystemColor() } ?: android.graphics.Color.RED

            val secondGradientColorAtt =
                getAttribute(
                    label = this,
                    runtimeAttributeName = "secondGradientColor"
                )
            val secondGradientColor = secondGradientColorAtt?.color
                ?.let { it.toSystemColor() } ?: android.graphics.Color.BLUE

            val isGradientAtt =
                getAttribute(
                    label = this,
                    runtimeAttributeName = "isGradientEnabled"
                )
            // The gradient is enabled only by an exact "YES", yet the start and end colors still
            // default to red and blue when it is off.
            val isGradientEnabled = isGradientAtt?.value?.equals("YES") ?: false
            return TextGradientDataModel(
                enable = isGradientEnabled,
                startColor = firstGradientColor,
                endColor = secondGradientColor
            )
        }
}
