/*
 * Walks a new user through six fixed intro pages in a ViewPager and then hands off to
 * PersonalizationActivity. onCreate fills itemsList and gives it to OnBoardingViewPagerAdapter. It
 * links the tab indicator to the pager and registers a page listener that rewrites the heading,
 * detail text and button label for the page on screen. The Next/Finish button moves one page
 * forward or, on the last page, starts PersonalizationActivity and closes this screen.
 */
package label.maker.lmprinter.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.util.Locale
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityOnboardingBinding
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.ui.onBoarding.model.OnboardingModel
import label.maker.lmprinter.ui.onBoarding.presentation.OnBoardingViewPagerAdapter

class OnBoardingActivity : BaseActivity() {

    lateinit var binding: ActivityOnboardingBinding

    /**
     * Page content, read by index by both the adapter and the listener; its order is the page
     * order and its size decides which page counts as last.
     */
    var itemsList = ArrayList<OnboardingModel>()

    val localStorage by lazy {
        LocalStorage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        try {
            MixPanelClass.shared.viewingOnBoarding()
        } catch (e: Exception){
            // analytics failures are ignored
        }

        // Clearing first keeps the list at exactly these six entries, so the size-based last-page
        // checks below hold.
        itemsList.clear()

        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_1,
                "Welcome to\nLabel Maker",
                "Create, save, and print custom labels with ease."
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_2,
                "Easily Editable Templates",
                "Customize pre-made templates to fit your style."
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_3,
                "Save and Print with Ease",
                "Save and Print your designs quickly."
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_4,
                "Compatible with All Printers",
                "Supports a variety of label sizes, materials & Printers."
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_5,
                "Professionally Designed Templates",
                "Choose from a range of expertly crafted designs."
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_6,
                "Pre-made Sheet Templates",
                "Choose from various sheet layouts."
            )
        )

        val adapter = OnBoardingViewPagerAdapter(this@OnBoardingActivity, itemsList)
        binding.viewPagerOnBoarding.adapter = adapter
        // Links the tab indicator to the pager so its tabs follow the pager's pages and current
        // position.
        binding.tabLayout.setupWithViewPager(binding.viewPagerOnBoarding)
        binding.nextFinishText.setTextColor(this.resources.getColor(R.color.white))
        binding.nextFinishBtn.setCardBackgroundColor(this.resources.getColor(R.color.primary))

        binding.viewPagerOnBoarding.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The heading is upper-cased with Locale.ROOT so the result does not vary with the
                // device locale's casing rules.
                binding.headingText.text =
                    itemsList[position].heading.uppercase(Locale.ROOT)
                binding.detailText.text = itemsList[position].detailText

                // Last-page check: with six items, position 5 gives 5 + 1 == 6, so the button
                // reads Finish and the arrow is hidden; any earlier page restores the localized
                // Next label and the arrow.
                if (position + 1 == itemsList.size) {
                    binding.nextFinishText.text = "Finish"
                    binding.nextFinishArrow.visibility = View.GONE
                } else {
                    binding.nextFinishText.text = this@OnBoardingActivity.getString(
                        R.string.next
                    )
                    binding.nextFinishArrow.visibility = View.VISIBLE
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }

        })

        // The first page's texts are written here directly rather than left to the listener, which
        // only updates them when a page is selected.
        binding.viewPagerOnBoarding.currentItem = 0
        binding.headingText.text =
            itemsList[0].heading.uppercase(Locale.ROOT)
        binding.detailText.text = itemsList[0].detailText


        binding.nextFinishBtn.setOnClickListener {

            // Same last-page test as the listener: on page 5 of 6 the tap starts
            // PersonalizationActivity and finish() removes this activity from the back stack; on
            // pages 0 to 4 it advances the pager by one, which fires onPageSelected to refresh the
            // texts.
            if (binding.viewPagerOnBoarding.currentItem + 1 == itemsList.size) {

                startActivity(Intent(this, PersonalizationActivity::class.java))
                finish()

            } else if (binding.viewPagerOnBoarding.currentItem + 1 != itemsList.size) {

                binding.viewPagerOnBoarding.currentItem = binding.viewPagerOnBoarding.currentItem + 1

            }
        }
    }
}
