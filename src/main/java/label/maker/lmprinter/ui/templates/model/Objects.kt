/*
 * Serializable wrapper holding one required View under the serialized key "view".
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Objects(
    val view: View
)
