/*
 * Pairs a key with a value, both kept as strings under underscore-prefixed serial names.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Integer(
    @SerialName("_key")
    val key: String,
    @SerialName("_value")
    val value: String
)
