/*
 * Font entry decoded with kotlinx.serialization; the "_key" field maps to key.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemplateFont (
    val string: String,
    @SerialName("_key") val key: String
)
