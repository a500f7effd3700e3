/*
 * An activity that hosts the store-login screens under one inflated binding and routes back
 * presses through its own handler.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import analytics.EventTrackingManager
import app.BaseApplication
import app.binding.StoreLoginBinding
import app.ui.BaseActivity
import app.dordalin.ActivityMemberInjector

/**
 * The store-login flow: one toolbar over the screens of the join_tgtg_navigation graph (the intro,
 * the business sign-up, recommending a store and its thanks), which share the graph's
 * [StoreLoginViewModel] (app.storelogin.StoreLoginBaseFragment). Its result is RESULT_OK when the
 * flow switched the app's business mode.
 */
class StoreLoginActivity : ActivityMemberInjector(16) {

    /** Set by the injection (ActivityMemberInjector(16)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    lateinit var binding: StoreLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and kept in the binding field, because the
        // store-login screens reach the toolbar through the activity's binding.
        binding = StoreLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The handler is tied to this activity's lifecycle, so it is active only while the
        // activity is started and is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(14, this))
    }
}
