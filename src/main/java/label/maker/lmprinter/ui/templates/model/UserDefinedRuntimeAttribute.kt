/*
 * Models one runtime attribute entry for kotlinx.serialization, pairing a type and key path with
 * optional value fields.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type and keyPath are required in input; absent optional fields default to null.
 */
@Serializable
data class UserDefinedRuntimeAttribute(
    @SerialName("_type")
    val type: String,
    @SerialName("_keyPath")
    val keyPath: String,
    @SerialName("_value")
    val value: String? = null,
    val integer: Integer? = null,
    val real: Integer? = null,
    val color: Color? = null,
    val size: Size? = null,
)
