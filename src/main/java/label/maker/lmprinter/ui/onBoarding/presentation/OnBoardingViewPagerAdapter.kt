/*
 * Supplies onboarding pages to a ViewPager. instantiateItem inflates a fresh layout showing the
 * item's image, adds its root to the container and returns that root as the page's key object.
 * isViewFromObject matches a view to that key, and destroyItem removes the same root when the
 * pager drops the page.
 */
package label.maker.lmprinter.ui.onBoarding.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import label.maker.lmprinter.databinding.LayoutOnboardingItemBinding
import label.maker.lmprinter.ui.onBoarding.model.OnboardingModel

class OnBoardingViewPagerAdapter(
    private val context: Context,
    private val itemsList: List<OnboardingModel>
) : PagerAdapter() {

    override fun getCount(): Int = itemsList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutOnboardingItemBinding.inflate(LayoutInflater.from(context), container, false)
        binding.onBoardingImg.setImageResource(itemsList[position].image)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
