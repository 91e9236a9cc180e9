/*
 * Serializable wrapper holding the single ObjectsView of a label.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class LabelObjects(
    val view: ObjectsView
)
