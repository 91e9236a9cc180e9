/*
 * Feeds a tab pager with one page per category: getCount sizes it from items, getItem builds a
 * TabbedTemplatesFragment for that category, and getPageTitle labels each tab with the category's
 * displayName.
 */
package label.maker.lmprinter.ui.tabbedCategories.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import label.maker.lmprinter.ui.tabbedCategories.TabbedTemplatesFragment
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TabbedCategoriesAdapter(manager: FragmentManager,  val items: List<CategoryModel>) : FragmentPagerAdapter(manager) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = TabbedTemplatesFragment.newInstance(items[position])

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].displayName
    }
}
