/*
 * Describes one premium feature for display; only fulfilled can change after creation.
 */
package label.maker.lmprinter.ui.Premium.model

import java.io.Serializable

data class PremiumFeaturesModel(
    val imgUrl: Int = 0,
    val title: String,
    val description: List<String>,
    var fulfilled: Boolean,
) : Serializable
