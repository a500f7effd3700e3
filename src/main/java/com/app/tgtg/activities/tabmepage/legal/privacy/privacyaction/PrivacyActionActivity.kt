/*
 * Runs the privacy action screen. onCreate asks the view model whether the screen was opened for
 * account deletion and picks the title, description and button texts for that case or for the data
 * request. The back and continue buttons go to PrivacyActionClickListener kinds 0 and 1. The view
 * model's four lazy LiveData are observed through EventObserver, and each passes its value to
 * PrivacyActionErrorHandler kinds 0 to 3. onEmailConfirmed starts the export.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import android.os.Bundle
import androidx.activity.viewModels
import analytics.EventTrackingManager
import app.BaseApplication
import app.privacy.action.PrivacyActionClickListener
import app.privacy.action.PrivacyActionErrorHandler
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityPrivacyActionBinding
import events.EventObserver
import app.dordalin.ActivityMemberInjector

/**
 * The privacy action screen, opened with "ACTION": "SEND_DATA" emails the user a copy of their data (after the
 * address is confirmed; the screen then closes with result 1338), "DELETE_ACCOUNT" deletes the account (after a
 * confirmation; the app then goes back to the login screen). The outcomes are handled by [PrivacyActionErrorHandler].
 */
class PrivacyActionActivity : ActivityMemberInjector(3) {

    /** Set by the injection (ActivityMemberInjector(3)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    private val privacyViewModel: PrivacyActionViewModel by viewModels()

    /**
     * The view model is private, so this accessor lets outside code reach it.
     */
    fun viewModel(): PrivacyActionViewModel = privacyViewModel

    lateinit var binding: ActivityPrivacyActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(1, this))

        // One check drives all three texts. Any ACTION other than DELETE_ACCOUNT, including none,
        // shows the data-request texts.
        val deleting = privacyViewModel.isAccountDeletable()
        binding.tvTitle.setText(if (deleting) R.string.privacy_delete_account_title else R.string.privacy_request_data_title)
        binding.tvDescription.setText(
            if (deleting) R.string.privacy_delete_account_description else R.string.privacy_request_data_description
        )
        binding.btnContinue.setText(if (deleting) R.string.privacy_delete_account_button else R.string.privacy_request_data_button)
        binding.backButton.setOnClickListener(PrivacyActionClickListener(this, 0))
        binding.btnContinue.setOnClickListener(PrivacyActionClickListener(this, 1))

        // Reading .value creates each lazy LiveData on first access, and later reads return that
        // same instance. Observing with this ties each observer to the activity's lifecycle.
        privacyViewModel.exportUserSuccess.value.observe(this, EventObserver { PrivacyActionErrorHandler(this, 0)(it!!) })
        privacyViewModel.exportUserError.value.observe(this, EventObserver { PrivacyActionErrorHandler(this, 1)(it!!) })
        privacyViewModel.deleteUserSuccess.value.observe(this, EventObserver { PrivacyActionErrorHandler(this, 2)(it!!) })
        privacyViewModel.deleteUserError.value.observe(this, EventObserver { PrivacyActionErrorHandler(this, 3)(it!!) })
    }

    /** The user confirmed the address the data goes to ([PrivacyActionViewModel.email]): the export is asked for. */
    fun onEmailConfirmed() = privacyViewModel.exportUser(this)
}
