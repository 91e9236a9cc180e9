/*
 * Serializer for a list of template fonts that reuses TemplateFont's descriptor; decoding hands
 * TemplateFont's serializer to decoder.decode, and encoding writes the list's toString text as a
 * single string.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FontDecoder : KSerializer<List<TemplateFont>> {
    override val descriptor: SerialDescriptor = TemplateFont.serializer().descriptor

    override fun deserialize(decoder: Decoder): List<TemplateFont> {
        return decoder.decode(TemplateFont.serializer())
    }

    override fun serialize(encoder: Encoder, value: List<TemplateFont>) {
        encoder.encodeString(value.toString())
    }
}
