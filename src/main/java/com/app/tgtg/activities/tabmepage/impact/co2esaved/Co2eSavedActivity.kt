/*
 * Shows the CO2e-saved screen. It binds the toolbar's back and info buttons to Co2eClickListener
 * kinds 0 and 1, passes the view model's response, loading and error to DranoNiaCallback kinds 0
 * to 2, then starts the load. The response and the error arrive wrapped in a ValueHolder and are
 * unwrapped before the callback. handleError replaces the figures with the generic error view.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.binding.Co2eSavedBinding
import app.dranonia.Co2eClickListener
import app.dranonia.DranoNiaActionLambda
import app.dranonia.DranoNiaCallback
import app.injection.activities.ActivityInjectorBase
import app.ui3.LoadingDialog
import states.ApiError
import uievents.ValueHolder

/**
 * The CO2e the user saved with the bags collected, and what it equals (electricity, phone charges, cups of
 * coffee, hot showers); the info button explains CO2e. Nothing saved yet shows the empty state, whose button
 * leads to Discover.
 */
class Co2eSavedActivity : ActivityInjectorBase(29) {

    val viewModel: Co2eSavedViewModel by viewModels()
    lateinit var binding: Co2eSavedBinding

    /** The loading overlay, shown while the figures load. */
    val loadingDialog: LoadingDialog by lazy { DranoNiaActionLambda(this, 1).invoke() as LoadingDialog }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Co2eSavedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.backButton.setOnClickListener(Co2eClickListener(this, 0))
        binding.toolbar.actionButton.setOnClickListener(Co2eClickListener(this, 1))

        val onResponse = DranoNiaCallback(this, 0)
        val onLoading = DranoNiaCallback(this, 1)
        val onError = DranoNiaCallback(this, 2)
        // The cast to ValueHolder throws if anything else is posted; the callback receives only
        // the held value.
        viewModel.dranoNiaResponse.observe(this) { onResponse((it as ValueHolder).value) }
        viewModel.loading.observe(this) { onLoading(it) }
        viewModel.error.observe(this) { onError((it as ValueHolder).value) }
        // The load runs on every onCreate, so a rotation loads the figures again.
        viewModel.fetchDranoNia()
    }

    /** Shows [error] in place of the figures. */
    fun handleError(error: ApiError) {
        loadingDialog.hide()
        // The info action is hidden along with the figures, leaving only the back button and the
        // error view.
        binding.scrollView.isVisible = false
        binding.toolbar.actionButton.isVisible = false
        binding.genericErrorView.isVisible = true
        binding.genericErrorView.showError(error)
    }
}
