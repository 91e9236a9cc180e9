/*
 * Decodable template root in which objects must be present and custom fonts fall back to a
 * default.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Document(
    val customFonts: CustomFonts = CustomFonts(emptyList(), ""),
    val objects: Objects,
)
