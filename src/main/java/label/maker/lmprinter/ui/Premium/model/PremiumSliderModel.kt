/*
 * Holds one slider image URL, defaulted so Firebase getValue can construct it.
 */
package label.maker.lmprinter.ui.Premium.model

import java.io.Serializable

data class PremiumSliderModel(
    val imgUrl: String = "",
) : Serializable
