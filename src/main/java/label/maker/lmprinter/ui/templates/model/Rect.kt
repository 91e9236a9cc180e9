/*
 * Holds a rectangle's key, position and size, each read as a string from the underscore-prefixed
 * serialized fields.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Rect(
    @SerialName("_key")
    val key: String,
    @SerialName("_x")
    val x: String,
    @SerialName("_y")
    val y: String,
    @SerialName("_width")
    val width: String,
    @SerialName("_height")
    val height: String
)
