/*
 * Matches any category whose name equals the stored model's name; no other field is compared.
 */
package label.maker.lmprinter.ui.homeScreen

import label.maker.lmprinter.ui.templates.model.CategoryModel

internal class SameCategoryNamePredicate(private val model: CategoryModel) : (CategoryModel) -> Boolean {
    override fun invoke(category: CategoryModel): Boolean = category.name == this.model.name
}
