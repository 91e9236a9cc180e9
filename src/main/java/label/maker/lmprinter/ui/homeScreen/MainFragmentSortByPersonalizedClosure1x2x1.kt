package label.maker.lmprinter.ui.homeScreen

import label.maker.lmprinter.ui.templates.model.CategoryModel

internal class MainFragmentSortByPersonalizedClosure1x2x1(private val model: CategoryModel) : (CategoryModel) -> Boolean {
    override fun invoke(it: CategoryModel): Boolean = it.name == this.model.name
}
