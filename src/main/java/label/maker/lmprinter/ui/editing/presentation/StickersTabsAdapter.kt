/*
 * Drives a tab pager of sticker pages. Page count and titles come from categories, while getItem
 * takes the fragment at the same index from fragments, so callers must fill both lists in the same
 * order.
 */
package label.maker.lmprinter.ui.editing.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import label.maker.lmprinter.ui.editing.model.StickersModel

class StickersTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val fragments: MutableList<StickersFragment> = ArrayList()
    val categories: MutableList<StickersModel> = ArrayList()

    override fun getCount() = categories.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].displayName
    }

}
