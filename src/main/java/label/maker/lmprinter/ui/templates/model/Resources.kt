/*
 * Holds the template's image list, decoded through ImageDecoder from the serialized "image" field.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Resources(
    @SerialName("image")
    @Serializable(with = ImageDecoder::class)
    val image: List<Image>
)
