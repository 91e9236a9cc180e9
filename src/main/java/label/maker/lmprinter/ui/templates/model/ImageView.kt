/*
 * Deserializes an image view from JSON whose underscore-prefixed keys hold its plain fields, and
 * derives its layer, mask, scroll and angle from named runtime attributes.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageView(
    val rect: Rect,
    val userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    @SerialName("_contentMode")
    val contentMode: String,
    @SerialName("_image")
    val image: String = "",
    @SerialName("_id")
    val id: String,
    @SerialName("_customClass")
    val customClass: String,
    @SerialName("_customModule")
    val customModule: String
) {
    /**
     * Falls back to layer 0 when the attribute or its integer value is absent.
     */
    val layerIndex: Int
        get() = getAttribute("layerIndex")?.integer?.value?.toInt() ?: 0

    /**
     * Only the exact text YES counts as true.
     */
    val isMasked: Boolean
        get() = getAttribute("isMasked")?.value == "YES"

    val isScrollable: Boolean
        get() = getAttribute("isScrollable")?.value == "YES"

    /**
     * Truncates toward zero, so 12.9 gives 12 and -3.7 gives -3.
     */
    val angle: Int
        get() = (getAttribute("angle")?.real?.value?.toDouble() ?: 0.0).toInt()
}
