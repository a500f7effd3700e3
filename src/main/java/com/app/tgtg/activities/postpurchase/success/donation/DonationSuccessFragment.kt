/*
 * Shows the donation success screen. onCreateView tints the status bar and inflates and binds the
 * layout, and onViewCreated attaches the continue action and starts the animation. The binding
 * lives only between onCreateView and onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.StateViewBinding
import app.callbacks.SwitchingCallback
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.injection.InjectableFragment
import utils.setStatusBarColor
import qe.setSafeOnClickListener

class DonationSuccessFragment : InjectableFragment(11) {

    private val viewModel by activityViewModels<PostPurchaseViewModel>()

    var binding: StateViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = requireActivity().window

        window.setStatusBarColor(requireActivity(), R.color.primary_30)

        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // root, so the container argument is unused.
        val view = layoutInflater.inflate(R.layout.post_donation_success_view, null, false)

        val viewBinding = StateViewBinding.bind(view)

        binding = viewBinding

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Valid only after onCreateView has stored the binding; the assertion throws otherwise.
        val binding = binding!!
        val btnContinue = binding.btnContinue

        // Continue is routed through a SwitchingCallback with code 1 and this fragment.
        btnContinue.setSafeOnClickListener(SwitchingCallback(1, this))

        val animationView = binding.animation

        animationView.playAnimation()
    }
}
