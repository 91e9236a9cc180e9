/*
 * Serializable runtime attributes of a view, read from "_key" and a list decoded by
 * RuntimeAttributeDecoder.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ViewUserDefinedRuntimeAttributes(
    @SerialName("_key")
    val key: String = "",
    @Serializable(with = RuntimeAttributeDecoder::class)
    val userDefinedRuntimeAttribute: List<UserDefinedRuntimeAttribute>? = null
)
