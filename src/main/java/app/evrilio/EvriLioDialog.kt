/*
 * Shows a tracking-consent dialog that covers 90% of the screen, with its views bound to an
 * EvriLioViewModel through data binding and wired to click listeners. The view model is created
 * lazily by the fragment's viewModels delegate and is also returned by a plain function for
 * SwitchClickListener. Size and background are set in onStart, and listeners and bindings in
 * onViewCreated. Back presses reach onBackAction through a registered OnBackInvokedCallback, and a
 * key listener is also installed in onResume.
 */
package app.evrilio

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import base.BaseDialogFragment as PaymentResultCallback
import app.binding.EvriLioBinding
import app.compat.DialogBehaviorHelper
import app.listeners.SwitchClickListener
import textformat.formatLinkString as buildLinkedText
import textformat.setLinkedHtmlTextDefault as setLinkText
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel

/**
 * Both callbacks are optional; a null onConfirm is skipped by the safe call in onBackAction.
 */
class EvriLioDialog(val onConfirm: (() -> Unit)? = null, val onCancel: (() -> Unit)? = null,) : PaymentResultCallback(0) {

    val viewModel : EvriLioViewModel by viewModels()

    /** The view model, as app.listeners.SwitchClickListener (kind 1) asks for it. */
    fun viewModel(): EvriLioViewModel = viewModel

    /**
     * Stays null until onCreateView runs, and later uses go through !!. Touching it before the
     * view exists throws a NullPointerException.
     */
    var binding: EvriLioBinding? = null
    /**
     * Lazy, so the same callback instance is registered in onViewCreated and unregistered in
     * onDestroy. Unregistering only matches that identical instance.
     */
    private val backCallback by lazy {
        OnBackInvokedCallback { onBackAction() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false, because the fragment adds the returned root to its
        // container itself.
        binding = EvriLioBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Both sizes are 90% of the display, truncated to whole pixels. A 1080 by 2400 px display
        // gives a 972 by 2160 px window.
        val height = (getDisplayMetrics(requireContext()).heightPixels * 0.90).toInt()
        val width = (getDisplayMetrics(requireContext()).widthPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, height)
        // A transparent window background leaves only the layout's own drawing visible around its
        // edges.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Each listener gets the dialog and a mode number that picks its action;
            // SwitchClickListener also gets the binding.
            closeIcon.setOnClickListener(EvriLioClickListener(this@EvriLioDialog, 0))
            trackingSwitch.setOnClickListener(SwitchClickListener(this@EvriLioDialog, 1, this))
            learnMoreText.setOnClickListener(EvriLioClickListener(this@EvriLioDialog, 1))
            titleText.setOnClickListener(EvriLioClickListener(this@EvriLioDialog, 2))
            declineButton.setOnClickListener(EvriLioClickListener(this@EvriLioDialog, 3))
            acceptButton.setOnClickListener(EvriLioClickListener(this@EvriLioDialog, 4))

            // Taps outside the window do not cancel the dialog.
            dialog?.setCanceledOnTouchOutside(false)
            vm = viewModel
            // The lifecycle owner lets bound observable values in the layout refresh while the
            // dialog is active.
            lifecycleOwner = this@EvriLioDialog
            val context = requireContext()
            // The full sentence and its link part come from two string resources, which
            // buildLinkedText combines with the policy URL before setLinkText applies the result.
            val privacyPolicyLink = context.getString(R.string.default_privacy_policy_link)
            tvReadFull.setLinkText(
                buildLinkedText(
                    R.string.trackingoptin_read_more_full_privacy_policy_aug_23,
                    R.string.trackingoptin_privacy_policy_link_part_aug_23,
                    context,
                    privacyPolicyLink
                )
            )

            // State is synced here only when the dialog was opened at app start.
            if (viewModel.isFromAppStart) {
                viewModel.syncConsentState()
            }
        }

        // The back callback is registered only where DialogBehaviorHelper reports
        // OnBackInvokedDispatcher support, and unregistering in onDestroy uses the same check.
        if (DialogBehaviorHelper.isBackInvokedSupported()) {
            dialog?.onBackInvokedDispatcher?.let {
                it.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DialogBehaviorHelper.isBackInvokedSupported()) {
            dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // The key listener is set again on every resume.
        dialog?.setOnKeyListener(EvriLioKeyListener(this))
    }

    /**
     * Metrics come from the window manager's default display, not from the dialog's own size.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics
    }

    /**
     * Steps run in order: update the tracking state, sync only when opened at app start, apply the
     * consent state, log the opt-in event with "Back", run onConfirm and finally dismiss.
     */
    fun onBackAction() {
        viewModel.setTrackingEnabled(false)
        viewModel.enableTracking()
        if (viewModel.isFromAppStart) {
            viewModel.launchSync()
        }
        viewModel.applyConsentState()
        viewModel.trackOptInEvent(
            AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Back"
        )
        onConfirm?.invoke()
        dismiss()
    }
}

/** The dialog's read-more text ([EvriLioBinding.bodyText]), as the dialog names it. */
private val EvriLioBinding.tvReadFull get() = bodyText

/** [EvriLioViewModel.isFromAppStart] as the dialog reads it. */
private val EvriLioViewModel.isFromAppStart get() = isFromAppStart()
