/*
 * Decodes the tags JSON into a list of maps from template key to Tag. Unknown keys are ignored,
 * and a missing "tags" field gives an empty list.
 */
package label.maker.lmprinter.ui.Search.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// tags.json (inside the tags.zip asset): {"tags": [{"<categoryName><templateNumber>": {"en": ["tag", ...]}}, ...]}
@Serializable
data class SearchTagsModel(
    val tags: List<Map<String, Tag>> = emptyList()
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun fromJson(string: String): SearchTagsModel = json.decodeFromString(serializer(), string)
    }
}
