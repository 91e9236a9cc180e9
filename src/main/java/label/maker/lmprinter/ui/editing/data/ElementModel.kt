/*
 * Holds the abstract, ornament and shape category lists for the editing screen, each starting
 * empty and mutable.
 */
package label.maker.lmprinter.ui.editing.data

import java.io.Serializable
import label.maker.lmprinter.ui.templates.model.CategoryModel

data class ElementModel(
    val abstract: MutableList<CategoryModel> = mutableListOf(),
    val ornaments: MutableList<CategoryModel> =mutableListOf(),
    val shapes: MutableList<CategoryModel> = mutableListOf(),

    ): Serializable
