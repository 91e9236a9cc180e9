/*
 * Carries two strings through kotlinx.serialization, each mapped from a differently named
 * serialized key.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultilineText(
    @SerialName("_key") val key: String,
    @SerialName("SwiftXMLParserTextKey") val swiftXMLParserTextKey: String
)
