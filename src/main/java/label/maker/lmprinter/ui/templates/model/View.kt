/*
 * Serializable node of a template's view tree. Every field except rect has a default, so only rect
 * must appear in the input.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class View(
    @SerialName("_id")
    val id: String = "",
    val rect: Rect,
    val subviews: Subviews = Subviews(),
    val color: Color? = null,
    var userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null
)
