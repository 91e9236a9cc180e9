/*
 * Holds a font entry that kotlinx.serialization reads and writes under field names prefixed with
 * an underscore.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The point size is kept as text and is not parsed into a number.
 */
@Serializable
data class FontDescription(
    @SerialName(value = "_key")
    val key: String,
    @SerialName(value = "_name")
    val name: String,
    @SerialName(value = "_family")
    val family: String,
    @SerialName(value = "_pointSize")
    val pointSize: String,
)
