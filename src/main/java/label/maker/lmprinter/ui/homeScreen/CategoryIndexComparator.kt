/*
 * Sorts categories by ascending index, so lower indexes come first.
 */
package label.maker.lmprinter.ui.homeScreen

import label.maker.lmprinter.ui.templates.model.CategoryModel

class CategoryIndexComparator : Comparator<CategoryModel> {
    override fun compare(a: CategoryModel, b: CategoryModel): Int = compareValues(a.index, b.index)
}
