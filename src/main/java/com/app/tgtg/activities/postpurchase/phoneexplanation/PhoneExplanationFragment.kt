/*
 * Shows an explanatory step of the post-purchase flow and hands both answers back to the flow.
 * onCreateView inflates the binding, and onViewCreated fills in the title, description, button
 * labels and icon from resources. It then records the screen event through the activity-scoped
 * view model and gives each button a PhoneExplanationClickListener. When the host is a
 * BaseActivity, it launches a ButtonStateObserver coroutine with the same binding.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.BaseActivity
import app.binding.ExplanationScreenBinding as LocationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.resources.ResourceUtils as DrawableUtils
import kotlinx.coroutines.launch
import app.injection.InjectableFragment
import listeners.ClickListenerWrapper
import postpurchase.phone.ButtonStateObserver
import postpurchase.phone.PhoneExplanationClickListener
import utils.ViewUtils

class PhoneExplanationFragment : InjectableFragment(10) {

    companion object {
        const val initialValue = 0
    }

    /**
     * Scoped to the host activity, so every step of the flow shares one PostPurchaseViewModel
     * instance.
     */
    private val viewModel by activityViewModels<PostPurchaseViewModel>()

    /** The flow's view model, as the step's buttons (postpurchase.phone.PhoneExplanationClickListener) reach it. */
    fun viewModel(): PostPurchaseViewModel = viewModel

    /**
     * Non-null only from onCreateView until onDestroyView, which clears it so the destroyed view
     * hierarchy is not kept alive.
     */
    var binding: LocationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LocationBinding.inflate(layoutInflater)

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Depends on onCreateView having stored the binding first; the non-null assertion throws
        // otherwise.
        val binding = binding!!

        binding.title.text = getString(R.string.phone_explanation_title)

        val descriptionText = getString(R.string.phone_explanation_description)

        binding.description.text = descriptionText

        binding.positive.text = getString(R.string.phone_explanation_positive_button)

        binding.negative.text = getString(R.string.phone_explanation_negative_button)

        binding.icon.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.gfx_chat_icon_with_blob))

        viewModel.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER)

        // Both buttons share the listener type and differ only by the code passed: 0 for the
        // positive button, 1 for the negative.
        binding.positive.setOnClickListener(ClickListenerWrapper(PhoneExplanationClickListener(this, 0)))

        binding.negative.setOnClickListener(ClickListenerWrapper(PhoneExplanationClickListener(this, 1)))

        val hostActivity = requireActivity()

        // Only hosts of the shared base activity get their state collected
        if (hostActivity is BaseActivity) {
            // Passes the same binding as onViewCreated, so the observer acts on this screen's
            // buttons.
            ViewUtils.lifecycleScope(this).launch(
                block = ButtonStateObserver(hostActivity, binding, null)
            )
        }
    }
}
