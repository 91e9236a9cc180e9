/*
 * Pairs a category with a template position inside it; Serializable, so instances can be
 * serialized whole.
 */
package label.maker.lmprinter.ui.favourites.model

import java.io.Serializable

import label.maker.lmprinter.ui.templates.model.CategoryModel

data class FavouritesModel (
    val position: Int = 0,
    val categoryModel: CategoryModel
) : Serializable
