/*
 * Describes a view node decoded by kotlinx.serialization; "_id" maps to id, and missing
 * userDefinedRuntimeAttributes decodes as null.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubviewsView (
    @SerialName("_id") val id: String,
    val color: Color,
    val subviews: FluffySubviews,
    val rect: Rect,
    var userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null
)
