/*
 * Serializable wrapper holding exactly one subview for a view's subviews field.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class PurpleSubviews (
    val view: SubviewsView,
)
