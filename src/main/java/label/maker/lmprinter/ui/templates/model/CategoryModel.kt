/*
 * Holds a category's fields with a default on each, so decoding tolerates absent keys.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryModel(
    val trans: MutableMap<String, String> = HashMap(),
    val name: String = "",
    val count: Long = 0,
    var index: Int = -1,
    val displayName: String = "",
    val macImage: String = "",
    val status: String = "",
    val image: String = "",
) : java.io.Serializable
