/*
 * Shows the notification-permission explanation step of the post-purchase flow, using the same
 * animated screen binding as the email step with notification texts and the notifications.json
 * animation. onViewCreated registers a permission request launcher and passes its result to the
 * host BaseActivity as granted or denied. The button action, built with index 0 for the positive
 * button and 1 for the negative one, reaches that launcher through requestPermissionLauncher. The
 * binding lives from onCreateView to onDestroyView, and while the view lives each
 * negativeButtonPressed emission from the activity calls onPermissionRejected.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import animation.LottieLoader
import app.binding.AnimatedScreenBinding as LocationBinding
import listeners.ClickListenerWrapper
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import u9.LottieCompositionHandler
import app.injection.InjectableFragment
import kotlinx.coroutines.launch
import app.postpurchase.listeners.NotificationPermissionListener as NotificationButtonAction
import app.ui.BaseActivity

class NotificationExplanationFragment : InjectableFragment(8) {

    var binding: LocationBinding? = null
    /**
     * Null until onViewCreated registers it, so requestPermissionLauncher throws if it is read
     * before then.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /** [permissionLauncher], once the view is created, as the step's button action launches it. */
    val requestPermissionLauncher: ActivityResultLauncher<String> get() = permissionLauncher!!
    val viewModel: PostPurchaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike viewModel, which is shared with the host activity.
     */
    val notificationViewModel: NotificationExplanationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root: ConstraintLayout = LocationBinding.inflate(layoutInflater).also { binding = it }.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result reaches the host only when it is a BaseActivity: true calls
        // onPermissionGranted and false calls onPermissionDenied. With any other host the result
        // is dropped.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val activity = requireActivity() as? BaseActivity
            if (isGranted) activity?.onPermissionGranted() else activity?.onPermissionDenied()
        }
        val binding = this.binding!!
        (binding.title as TextView).text = getString(R.string.notification_explanation_title)
        binding.description.text = getString(R.string.notification_explanation_description)
        val positiveButton = binding.positiveButton as Button
        positiveButton.text = getString(R.string.notification_explanation_positive_button)
        val negativeButton = binding.negativeButton as Button
        negativeButton.text = getString(R.string.notification_explanation_negative_button)
        // Unlike the email step, the composition handler here is given the fragment itself rather
        // than the binding.
        LottieLoader.fromAsset(requireContext(), "notifications.json").addListener(LottieCompositionHandler(3, this))

        (this.binding!!.animation as LottieAnimationView).playAnimation()
        positiveButton.setOnClickListener(ClickListenerWrapper(NotificationButtonAction(this, 0)))
        negativeButton.setOnClickListener(ClickListenerWrapper(NotificationButtonAction(this, 1)))

        val activity = requireActivity() as? BaseActivity
        if (activity != null) {
            // Each emission of negativeButtonPressed calls onPermissionRejected until the
            // fragment's view lifecycle scope ends.
            viewLifecycleOwner.lifecycleScope.launch {
                activity.negativeButtonPressed.collect { activity.onPermissionRejected() }
            }
        }
    }
}
