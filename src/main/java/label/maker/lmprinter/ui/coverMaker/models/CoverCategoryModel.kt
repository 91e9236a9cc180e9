/*
 * Groups a list of covers under one category name.
 */
package label.maker.lmprinter.ui.coverMaker.models

data class CoverCategoryModel(
    val name: String,
    val coverList: List<CoverModel>
)
