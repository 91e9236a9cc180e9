/*
 * Shows the settings screen and wires its three buttons. Upgrade opens the premium screen unless
 * the user is already premium, support sends a mail, and rate-us shows a dialog.
 */
package label.maker.lmprinter.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.FragmentSettingsBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.sendSupportMail
import label.maker.lmprinter.extensions.showRateUsDialog
import label.maker.lmprinter.helpers.Constants

class SettingsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The buttons are wired right after inflating and before the root is returned. Because
        // binding is lateinit, initViews must not run before this assignment.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }


    private fun initViews() {
        binding.apply {
            upgradeToProNavBtn.setOnClickListener {
                // Premium users get no reaction, so the premium screen is never opened for them.
                if (Constants.isPremiumUser) return@setOnClickListener
                startActivity(requireContext().getPremiumIntent())
                // Applies the slide_in_to_top enter animation and no exit animation; the safe call
                // skips this when the fragment has no activity.
                activity?.overridePendingTransition(R.anim.slide_in_to_top, 0)
            }
            supportNavBtn.setOnClickListener {
                context?.sendSupportMail()
            }
            rateUsNavBtn.setOnClickListener {
                context?.showRateUsDialog(true)
            }
        }
    }
}
