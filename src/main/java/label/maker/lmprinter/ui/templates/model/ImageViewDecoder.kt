/*
 * Serializes a list of ImageView values by borrowing the single ImageView descriptor and reading
 * input through the ImageView serializer.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImageViewDecoder : KSerializer<List<ImageView>> {
    override val descriptor: SerialDescriptor = ImageView.serializer().descriptor
    override fun serialize(encoder: Encoder, value: List<ImageView>) {
        // Writes the entire list as one string from its toString, not element by element.
        encoder.encodeString(value.toString())
    }
    override fun deserialize(decoder: Decoder): List<ImageView> = decoder.decode(ImageView.serializer())
}
