/*
 * Handles a list of Label values with Label's own descriptor and serializer for reading.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LabelDecoder : KSerializer<List<Label>> {
    override val descriptor: SerialDescriptor = Label.serializer().descriptor
    override fun serialize(encoder: Encoder, value: List<Label>) {
        // Output is a single string from the list's toString, so each Label's fields are not
        // written separately.
        encoder.encodeString(value.toString())
    }
    override fun deserialize(decoder: Decoder): List<Label> = decoder.decode(Label.serializer())
}
