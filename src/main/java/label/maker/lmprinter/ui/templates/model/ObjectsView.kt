/*
 * Serializable view node with nested subviews, color, rect and optional runtime attributes.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id maps to the "_id" key; absent attributes decode as null.
 */
@Serializable
data class ObjectsView(
    val subviews: PurpleSubviews,
    @SerialName("_id")
    val id: String,
    val color: Color,
    var userDefinedRuntimeAttributes: ViewUserDefinedRuntimeAttributes? = null,
    val rect: Rect
)
