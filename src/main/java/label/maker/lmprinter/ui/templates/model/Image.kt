/*
 * Describes an image by name and size, using underscore-prefixed field names.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Width and height stay strings, so numeric use needs parsing first.
 */
@Serializable
data class Image(
    @SerialName(value = "_name")
    val name: String,
    @SerialName(value = "_width")
    val width: String,
    @SerialName(value = "_height")
    val height: String,
)
