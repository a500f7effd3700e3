/*
 * Runs the code step. It copies the address and an optional polling id from the intent into its
 * own login view model, and starts link polling only on a fresh start. Typed codes go to
 * PinEditorActionListener as soon as six characters are present. Results come back through
 * loginResult: a login or sign-up success opens the app and finishes the login activities, and any
 * other status goes to EmailCodeAccessCallbacks.
 */
package com.app.tgtg.activities.login.email

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityEmailCodeAccessBinding
import app.orders.observer.ObserverDispatcher
import app.ui.BaseActivity
import app.ui.BottomInsets
import auth.OperationResult
import com.app.tgtg.R
import app.navigation.NavigationHelper
import com.app.tgtg.activities.login.LoginViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import u9.EmailCodeAccessCallbacks
import u9.EmailCodeStateObserver
import u9.PinEditorActionListener
import app.injection.activities.ActivityInjectorBase

/**
 * The code step of the login: the user enters the code the backend emailed for the address of
 * the email step (extra "email"), and is signed in by it
 * (LoginViewModel.submitPin); a wrong code is shown inline, and too many end the step.
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 13.
 */
class EmailCodeAccessActivity : ActivityInjectorBase(13) {

    /**
     * A separate instance from the email step's, so the address has to be copied in from the
     * intent extra.
     */
    val loginViewModel: LoginViewModel by viewModels()
    var binding: ActivityEmailCodeAccessBinding? = null

    /** Wrong codes entered so far. */
    var attempts = 0

    /** The system bars' insets, by which the header and the content are padded. */
    val stateFlow: StateFlow<BottomInsets>
        get() = messageFlow

    fun viewModel(): LoginViewModel = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailCodeAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        lifecycleScope.launch { EmailCodeStateObserver(this@EmailCodeAccessActivity).observe() }

        // Stays null when the extra is missing, and polling then never starts.
        loginViewModel.email = intent.getStringExtra("email")
        // The emailed link signs in as well as the code: its polling runs while this step is shown.
        val pollingId = intent.getStringExtra("pollingId")
        // savedInstanceState is null only on the first creation, so recreating the activity does
        // not start a second poll; both the address and the polling id must be present.
        if (savedInstanceState == null && loginViewModel.email != null && pollingId != null) {
            loginViewModel.startPolling(loginViewModel.email!!, pollingId)
        }
        loginViewModel.pollingInfo.observe(this, ObserverDispatcher(2, loginViewModel))

        binding!!.run {
            // The description is formatted with the address the code was sent to.
            tvDescription.text = getString(R.string.email_login_pin_description, loginViewModel.email)
            val pinListener = PinEditorActionListener(this@EmailCodeAccessActivity, input)
            input.setOnEditorActionListener(pinListener)
            // A complete code is sent as the keyboard's done action would send it.
            input.doAfterTextChanged {
                // Example: typing or pasting the sixth digit makes the length 6 and submits at
                // once; a length of 5 does nothing here.
                if (it?.length == PIN_LENGTH) pinListener.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null)
            }
            btnHelp.setOnClickListener { EmailCodeAccessCallbacks(this@EmailCodeAccessActivity, 2).invoke(it) }
            btnClear.setOnClickListener { EmailCodeAccessCallbacks(this@EmailCodeAccessActivity, 3).invoke(it) }
            btnBack.setOnClickListener { EmailCodeAccessCallbacks(this@EmailCodeAccessActivity, 4).invoke(it) }
        }
        loginViewModel.navigation.observe(this) { EmailCodeAccessCallbacks(this, 0).invoke(it) }
        loginViewModel.loginResult.observe(this) { event ->
            // Each outcome is shown once.
            if (!event.flag) {
                event.flag = true
                val result = event.value as OperationResult
                // Only these two statuses count as signed in; every other status, such as a
                // rejected code, is passed on to the callbacks.
                if (result.status == OperationResult.LOGIN_SUCCESS || result.status == OperationResult.SIGNUP_SUCCESS) {
                    openMainScreen()
                } else {
                    EmailCodeAccessCallbacks(this, 1).invoke(result)
                }
            }
        }
    }

    /** Goes on into the app once the user is signed in: the main screen (or a link's voucher code) opens and the login screens close. */
    private fun openMainScreen() {
        NavigationHelper.openVoucherOrDiscover(this)
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back from the next screen does not return to the login steps.
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        /** The number of digits of an emailed code. */
        const val PIN_LENGTH = 6
    }
}
