/*
 * Decodes a label template from JSON with the shared templateJson configuration, parsing to a
 * JsonElement first and then decoding it.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class LabelTemplateModel(
    val document: LabelDocument
) {
    companion object {
        fun fromJson(json: String): LabelTemplateModel =
            templateJson.decodeFromJsonElement(serializer(), templateJson.parseToJsonElement(json))
    }
}
