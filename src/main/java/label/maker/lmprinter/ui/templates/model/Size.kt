/*
 * Holds a keyed width and height pair, each kept as a string from underscore-prefixed serialized
 * fields.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Size(
    @SerialName("_key")
    val key: String,
    @SerialName("_width")
    val width: String,
    @SerialName("_height")
    val height: String
)
