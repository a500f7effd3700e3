/*
 * Builds the legal menu. onCreate inflates ActivityLegalBinding, installs a back-press callback,
 * sets the title and gives each row its listener. The back button and the two terms rows use
 * LegalClickListener kinds 2, 0 and 1. Request data, privacy, licences and tracking consent use
 * LegalViewAction kinds 0 to 3. privacyActionLauncher is a public field, created while the
 * activity is constructed.
 */
package com.app.tgtg.activities.tabmepage.legal

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.h_2
import analytics.EventTrackingManager
import app.BaseApplication
import app.ui.BaseActivity
import clicklisteners.LegalClickListener
import clicklisteners.LegalViewAction
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityLegalBinding
import app.dordalin.ActivityMemberInjector

/**
 * The legal page: the terms, the delivery terms and the privacy policy (web pages whose addresses come from the app
 * settings, [LegalClickListener] and [LegalViewAction]), the tracking consent, the data request (the privacy action
 * screen, whose "data sent" result shows a snackbar: h_2 kind 5) and the open-source licences.
 */
class LegalActivity : ActivityMemberInjector(2) {

    /** Set by the injection (ActivityMemberInjector(2)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: LegalViewModel by viewModels()

    lateinit var binding: ActivityLegalBinding

    /**
     * Registration must happen before the activity reaches STARTED, as the Activity Result API
     * requires. Doing it at field initialisation meets that, and registering later, such as on a
     * click, would throw.
     */
    val privacyActionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), h_2(5, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tied to this activity's lifecycle; while enabled, this callback takes back presses in
        // place of the default behaviour.
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(0, this))

        binding.titleView.setText(R.string.me_menu_tab_title_legal)
        binding.backButton.setOnClickListener(LegalClickListener(this, 2))
        binding.miTerms.setOnClickListener(LegalClickListener(this, 0))
        binding.miDeliveryTerms.setOnClickListener(LegalClickListener(this, 1))
        binding.miRequestData.setOnClickListener(LegalViewAction(this, 0))
        binding.miPrivacy.setOnClickListener(LegalViewAction(this, 1))
        binding.miLicenses.setOnClickListener(LegalViewAction(this, 2))
        binding.miTrackingConsent.setOnClickListener(LegalViewAction(this, 3))
    }
}
