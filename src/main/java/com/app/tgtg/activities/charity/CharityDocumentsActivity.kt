/*
 * Hosts the document screen. It inflates the layout and connects the view model's two outputs to
 * DocumentObserver. The rendered page uses kind 0 and a load failure uses kind 1. Only then does
 * it ask the view model to load.
 */
package com.app.tgtg.activities.charity

import android.os.Bundle
import androidx.activity.viewModels
import app.binding.ActivityCharityDocumentsBinding
import app.ui.BaseActivity
import charity.DocumentObserver
import app.injection.activities.ActivityInjectorBase

/**
 * Shows a charity order's downloaded pickup document (the first page of the PDF) when no other
 * app on the device opens it; OrderActivity opens it with the extras "URL", "TYPE" and
 * "ORDER_ID". A document that can't be found or read closes the screen with an error
 * (charity.DocumentObserver).
 */
class CharityDocumentsActivity : ActivityInjectorBase(1) {

    lateinit var binding: ActivityCharityDocumentsBinding

    val viewModel: CharityDocumentsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCharityDocumentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // back button: app.ui4.DispatchLambda(20, this) (built) once the layout has the back button
        viewModel.bitmapLiveData.observe(this, DocumentObserver(this, 0))
        viewModel.errorLiveData.observe(this, DocumentObserver(this, 1))
        // This runs on every creation, including after a configuration change, so the document is
        // looked up and loaded again each time the activity is recreated.
        viewModel.loadDocument()
    }
}
