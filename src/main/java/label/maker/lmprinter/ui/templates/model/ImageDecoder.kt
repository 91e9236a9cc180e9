package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Reads a list of images with the shared decode helper; writes the list as its string form.
object ImageDecoder : KSerializer<List<Image>> {
    /**
     * The descriptor is taken from the single Image serializer, even though this serializer
     * handles List<Image>.
     */
    override val descriptor: SerialDescriptor = Image.serializer().descriptor
    override fun serialize(encoder: Encoder, value: List<Image>) = encoder.encodeString(value.toString())
    override fun deserialize(decoder: Decoder) =
        decoder.decode(Image.serializer())
}
