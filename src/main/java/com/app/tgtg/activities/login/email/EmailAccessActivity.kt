/*
 * Builds the email screen from a view binding and collects its state through
 * EmailAccessStateObserver in the lifecycle scope. Buttons, navigation and login results each go
 * to EmailAccessCallbacks with their own kind. Typing clears the error, and the keyboard's done
 * action presses continue. Each login-result event is handled once by flipping its flag.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityEmailAccessBinding
import app.ui.BaseActivity
import app.ui.BottomInsets
import com.app.tgtg.activities.login.LoginViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import u9.EmailAccessCallbacks
import u9.EmailAccessStateObserver
import app.injection.activities.ActivityInjectorBase

/**
 * The email step of the login: the user gives an email address, and the backend emails a code
 * for it (LoginViewModel.requestPin); the code step (EmailCodeAccessActivity) opens next.
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 12.
 */
class EmailAccessActivity : ActivityInjectorBase(12) {

    /**
     * Obtained with viewModels(), so it is this activity's own instance and not the one the code
     * step uses.
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * Nullable because onDestroy clears it; every use asserts it with !!, so nothing may touch it
     * after destruction.
     */
    var binding: ActivityEmailAccessBinding? = null

    /** The system bars' insets, by which the header and the content are padded. */
    val stateFlow: StateFlow<BottomInsets>
        get() = messageFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Collection runs until the lifecycle scope is cancelled when the activity is destroyed.
        lifecycleScope.launch { EmailAccessStateObserver(this@EmailAccessActivity).observe() }

        binding!!.run {
            btnContinue.setOnClickListener { EmailAccessCallbacks(this@EmailAccessActivity, 2).invoke(it) }
            btnBack.setOnClickListener { EmailAccessCallbacks(this@EmailAccessActivity, 3).invoke(it) }
            // Any edit hides the invalid-address message.
            emailInput.doAfterTextChanged { showEmailError(false) }
            // Returns true only for IME_ACTION_DONE, consuming it after clicking continue; other
            // actions return false and keep their default handling.
            emailInput.setOnEditorActionListener { _, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_DONE).also { done -> if (done) btnContinue.performClick() }
            }
        }
        viewModel.navigation.observe(this) { EmailAccessCallbacks(this, 0).invoke(it) }
        viewModel.loginResult.observe(this) { event ->
            // Each outcome is shown once.
            if (!event.flag) {
                // The flag is set before handling, so the same event redelivered to a new observer
                // after a configuration change is ignored.
                event.flag = true
                EmailAccessCallbacks(this, 1).invoke(event.value)
            }
        }
    }

    /** Shows or hides the message that the address is not an email address. */
    fun showEmailError(show: Boolean) {
        binding!!.tvEmailError.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the views together with the activity.
        binding = null
    }
}
