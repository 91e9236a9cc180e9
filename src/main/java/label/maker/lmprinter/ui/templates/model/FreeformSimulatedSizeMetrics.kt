/*
 * Carries only a key, stored under the underscore-prefixed field name.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeformSimulatedSizeMetrics(
    @SerialName(value = "_key")
    val key: String,
)
