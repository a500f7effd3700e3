/*
 * Shows a post-purchase step whose texts come from the email_order_opt_in strings, with yes and no
 * buttons and a Lottie animation loaded from letter_blob.json. The binding is created in
 * onCreateView, filled in onViewCreated and cleared in onDestroyView. Both buttons go through one
 * action class, told apart by an index. While the view lives, each value from the host
 * BaseActivity's checkReceiver flow calls onEmailPositive.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import animation.LottieLoader
import app.binding.AnimatedScreenBinding as LocationBinding
import listeners.ClickListenerWrapper
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import u9.LottieCompositionHandler
import app.postpurchase.email.EmailExplanationConsumer as EmailButtonAction
import app.injection.InjectableFragment
import kotlinx.coroutines.launch
import app.ui.BaseActivity

class EmailExplanationFragment : InjectableFragment(7) {

    /**
     * Set in onCreateView and reset to null in onDestroyView, so it points at a live view only
     * between those calls, and reading it with !! at any other time throws.
     */
    var binding: LocationBinding? = null
    val viewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, and keeps the binding so
        // onViewCreated can reach the views.
        val root: ConstraintLayout = LocationBinding.inflate(layoutInflater).also { binding = it }.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        (binding.title as TextView).text = getString(R.string.email_order_opt_in_title)
        binding.description.text = getString(R.string.email_order_opt_in_description)
        val positiveButton = binding.positiveButton as Button
        positiveButton.text = getString(R.string.email_order_opt_in_btn_yes)
        val negativeButton = binding.negativeButton as Button
        negativeButton.text = getString(R.string.email_order_opt_in_btn_no)
        LottieLoader.fromAsset(requireContext(), "letter_blob.json").addListener(LottieCompositionHandler(2, binding))

        // Both buttons share one action class: index 0 marks the positive button and 1 the
        // negative one.
        positiveButton.setOnClickListener(ClickListenerWrapper(EmailButtonAction(this, 0)))
        negativeButton.setOnClickListener(ClickListenerWrapper(EmailButtonAction(this, 1)))

        // If the host is not a BaseActivity the cast yields null, and no collection starts.
        val activity = requireActivity() as? BaseActivity
        if (activity != null) {
            // Collection is tied to the view's lifecycle scope, so it is cancelled when the
            // view is destroyed and each emission calls onEmailPositive while it lives.
            viewLifecycleOwner.lifecycleScope.launch {
                activity.checkReceiver.collect { activity.onEmailPositive() }
            }
        }
    }
}
