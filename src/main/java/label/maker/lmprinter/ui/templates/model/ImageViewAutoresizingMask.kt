/*
 * Holds a key and two flexible-max settings, each kept as a raw string and read from
 * underscore-prefixed serial names.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageViewAutoresizingMask(
    @SerialName("_key")
    val key: String,
    @SerialName("_flexibleMaxX")
    val flexibleMaxX: String,
    @SerialName("_flexibleMaxY")
    val flexibleMaxY: String
)
