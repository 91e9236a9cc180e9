/*
 * Pairs a key with a font list whose decoding is handed to FontDecoder.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomFonts(
    @Serializable(with = FontDecoder::class) val array: List<TemplateFont>,
    @SerialName("_key") val key: String,
)
