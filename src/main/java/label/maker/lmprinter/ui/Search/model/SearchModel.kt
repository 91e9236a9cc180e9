/*
 * Pairs a category with an item number that also names its thumbnail file.
 */
package label.maker.lmprinter.ui.Search.model

import java.io.Serializable

import label.maker.lmprinter.ui.templates.model.CategoryModel

data class SearchModel(val position: Int = 0, val categoryModel: CategoryModel) : Serializable {}
