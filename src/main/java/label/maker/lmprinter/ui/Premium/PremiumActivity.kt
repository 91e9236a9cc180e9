/*
 * Shows the full-screen premium paywall and logs each visit to MixPanel. Flags in Constants decide
 * whether the continue link, the close button and back navigation are available. The close button
 * and the continue link both leave through finishScreen. The legal links open their pages, and a
 * shine animation loops on an image for as long as the screen is shown.
 */
package label.maker.lmprinter.ui.Premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.android.billingclient.api.ProductDetails

import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityPremiumBinding
import label.maker.lmprinter.extensions.openUrl
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass

class PremiumActivity : BaseActivity() {

    lateinit var binding: ActivityPremiumBinding
    lateinit var localStorage: LocalStorage

    private var premiumArrayList: List<ProductDetails> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is set before setContentView so the first layout pass already hides the
        // status bar.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityPremiumBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        localStorage = LocalStorage(this)

        MixPanelClass.shared.premiumScreenVisited("OneTime")

        // The "or" separator and the continue link follow the same flag, so they always appear or
        // disappear together.
        if (Constants.isContinueEnabledOnPaywall) {
            binding.orText.visibility = View.VISIBLE
            binding.continueLimitedTxt.visibility = View.VISIBLE
        } else {
            binding.orText.visibility = View.GONE
            binding.continueLimitedTxt.visibility = View.GONE
        }

        if (Constants.isCrossBtnEnabledOnPaywall) {
            binding.icCloseBtn.visibility = View.VISIBLE
        } else {
            binding.icCloseBtn.visibility = View.GONE
        }

        // The purchase button starts disabled whenever the screen is created.
        binding.buyPremiumBtnReal.isEnabled = false

        binding.icCloseBtn.setOnClickListener {
            finishScreen()
        }
        binding.continueLimitedTxt.setOnClickListener {
            finishScreen()
        }

        binding.privacyPolicyTxt.setOnClickListener {
            openUrl("https://www.appmaker.example/privacy-policy")
        }

        binding.termsConditionsTxt.setOnClickListener {
            openUrl("https://www.appmaker.example/terms-of-service")
        }


        shineAnimation()

    }

    private fun shineAnimation() {
        // One Animation object is loaded and reused for every restart.
        val anim = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(anim)

        // Restart the shine each time it ends so it loops
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The listener is attached after startAnimation, which still works because
                // onAnimationEnd fires only when the first run finishes.
                binding.animationIv.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun finishScreen() {
        finish()
        // Passing 0 as the enter animation lets the screen underneath appear without one, while
        // this screen slides out toward the bottom.
        overridePendingTransition(
            0, R.anim.slide_out_to_bottom_original
        )
    }

    override fun onBackPressed() {
        // When the flag is false, back presses are ignored, and the user can leave only through
        // the close button or the continue link when those are shown.
        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()
        }
    }
}
