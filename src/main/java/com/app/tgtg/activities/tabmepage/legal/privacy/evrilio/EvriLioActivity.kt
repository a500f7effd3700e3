/*
 * Shows the tracking-consent page and routes its user actions. onCreate binds the layout to
 * EvriLioViewModel, fills in the privacy-policy link and registers a back-press handler. It gives
 * each button and the consent switch a listener object built with this activity and an integer
 * kind, and those listeners call back into the public methods here. When the saved-state flag
 * IS_FROM_APP_START is set, the page loads consent state on start, and closing it returns
 * RESULT_OK instead of going back. openDetail opens EvriLioDetailActivity for one category,
 * passing it under the "Details" extra.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.evrilio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import analytics.EventTrackingManager
import app.dordalin.ActivityMemberInjector
import app.binding.EvriLioBinding2 as TrackingConsentBinding
import com.app.tgtg.R
import consent.EvriLioCategory
import app.privacy.ConsentStateLoader
import app.privacy.EvriLioClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.listeners.SwitchClickListener
import clicklisteners.BackPressHandler
import textformat.formatLinkString
import textformat.setLinkedHtmlTextDefault
import ui.setStatusBarColor

class EvriLioActivity : ActivityMemberInjector(4) {

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    private lateinit var binding: TrackingConsentBinding
    private val viewModel: EvriLioViewModel by viewModels()

    /** The view model, as app.listeners.SwitchClickListener (kind 7) asks for it. */
    fun viewModel(): EvriLioViewModel = viewModel
    private val onBackPressedCallback = BackPressHandler(2, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything below reads it. Giving it the view model and
        // this activity as lifecycle owner lets layout expressions observe LiveData such as
        // trackingEnabled and refresh when it changes.
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent_view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setStatusBarColor(window, this, R.color.neutral_10)

        // The link points at the user's own privacy URL and falls back to the default policy link
        // string when userInfo has none.
        binding.tvReadFull.setLinkedHtmlTextDefault(
            formatLinkString(
                R.string.trackingoptin_read_more_full_privacy_policy_aug_23,
                R.string.trackingoptin_privacy_policy_link_part_aug_23,
                this,
                viewModel.userRepository.userInfo().privacyUrl
                    ?: getString(R.string.default_privacy_policy_link)
            )
        )

        // This is paired with remove() in onDestroy, so each created instance adds the handler
        // once and takes it off again.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // add event listeners
        binding.backButton.setOnClickListener(EvriLioClickListener(this, 0))
        binding.consentSwitch.setOnClickListener(SwitchClickListener(this, 7, binding))
        binding.policyText.setOnClickListener(EvriLioClickListener(this, 1))
        binding.descriptionText.setOnClickListener(EvriLioClickListener(this, 2))
        binding.closeButton.setOnClickListener(EvriLioClickListener(this, 3))
        binding.acceptButton.setOnClickListener(EvriLioClickListener(this, 4))
        binding.rejectButton.setOnClickListener(EvriLioClickListener(this, 5))

        trackViewEvent()

        // This runs only on the app-start path. The load runs in viewModelScope, so it survives a
        // configuration change but is cancelled when the view model is cleared.
        if (viewModel.isFromAppStart()) {
            viewModel.viewModelScope.launch {
                ConsentStateLoader()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    /**
     * The "Details" key must match the one EvriLioDetailActivity reads. Without it, that page
     * shows an error toast and closes.
     */
    fun openDetail(trackingInformation: EvriLioCategory) {
        startActivity(
            Intent(this, EvriLioDetailActivity::class.java)
                .putExtra(
                    "Details", trackingInformation
                )
        )
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    /**
     * From app start, the answer is reported to the caller as RESULT_OK and the page finishes.
     * Otherwise the close goes through the back dispatcher, so the registered BackPressHandler
     * runs just as it does for a hardware back press.
     */
    fun onCloseRequested() {
        if (viewModel.isFromAppStart()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /** [openDetail] and [onCloseRequested] under the names app.privacy.EvriLioClickListener calls them by. */
    fun showCategoryDetails(trackingInformation: EvriLioCategory) = openDetail(trackingInformation)

    fun closeConsent() = onCloseRequested()

    /** Tells the caller that the consent was answered (RESULT_OK). */
    fun setConsentResult() = setResult(Activity.RESULT_OK)
}

/** The page's view model, as its listeners (app.privacy.EvriLioClickListener, clicklisteners.BackPressHandler) read it. */
val EvriLioActivity.viewModel: EvriLioViewModel get() = viewModel()

// The page binding's views under the names this page gives them (app.binding.EvriLioBinding2 holds them).
val TrackingConsentBinding.tvReadFull get() = evriLioLearnMore

val TrackingConsentBinding.policyText get() = evriLioPrivacyPolicy

val TrackingConsentBinding.descriptionText get() = consentTitle
