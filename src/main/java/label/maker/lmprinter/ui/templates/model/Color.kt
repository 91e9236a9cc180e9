/*
 * Carries one template color, with all channels kept as undecoded strings.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the custom color space may be absent, decoding to null.
 */
@Serializable
data class Color(
    @SerialName("_key") val key: String,
    @SerialName("_red") val red: String,
    @SerialName("_green") val green: String,
    @SerialName("_blue") val blue: String,
    @SerialName("_alpha") val alpha: String,
    @SerialName("_colorSpace") val colorSpace: String,
    @SerialName("_customColorSpace") val customColorSpace: String? = null,
)
