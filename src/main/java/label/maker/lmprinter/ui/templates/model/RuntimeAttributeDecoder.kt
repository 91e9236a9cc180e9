/*
 * Writes a list of user-defined runtime attributes as one string of its text form, and reads it
 * back through the element serializer.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RuntimeAttributeDecoder  : KSerializer<List<UserDefinedRuntimeAttribute>> {
    /**
     * Describes the value with the single attribute's descriptor, not a list descriptor.
     */
    override val descriptor: SerialDescriptor = UserDefinedRuntimeAttribute.serializer().descriptor

    override fun serialize(encoder: Encoder, value: List<UserDefinedRuntimeAttribute>) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): List<UserDefinedRuntimeAttribute> {
        return decoder.decode(UserDefinedRuntimeAttribute.serializer())
    }
}
