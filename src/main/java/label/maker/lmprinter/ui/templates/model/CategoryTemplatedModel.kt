/*
 * Pairs a category name with a file name; both are required when decoding.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryTemplatedModel(
    val categoryName: String,
    val fileName: String,
) : java.io.Serializable
