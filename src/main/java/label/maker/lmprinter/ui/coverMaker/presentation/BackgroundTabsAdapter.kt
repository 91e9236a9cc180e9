/*
 * Pages through background categories, one prebuilt BackgroundChoosingFragment per page, with each
 * page titled by its category's displayName. The caller fills two parallel lists. The page count
 * follows categories, so fragments must have a matching entry at every index.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import label.maker.lmprinter.ui.background.model.BackgroundCatModel

class BackgroundTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val fragments: MutableList<BackgroundChoosingFragment> = ArrayList()
    val categories: MutableList<BackgroundCatModel> = ArrayList()

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the caller's prebuilt fragment instead of creating one, so it throws if
        // fragments is shorter than categories.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].displayName
    }

}
