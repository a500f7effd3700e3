package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.extensions.observeEvent
import app.storelogin.StoreLoginBaseFragment
import app.storelogin.StoreSignupClickListener
import app.storelogin.StoreSignupTextListener
import app.storelogin.loadCountriesCoroutine
import app.ui3.TextCallback
import com.app.tgtg.R
import kotlinx.coroutines.launch

/**
 * The business sign-up form: the store's name and the contact's name, phone and email, sent as a
 * self-onboarding in the user's country (StoreLoginViewModel.submitSignup); a sign-up taken switches
 * the app to business mode (app.storelogin.StoreSignupClickListener 0). The info button explains the
 * sign-up in [popupWindow].
 */
class StoreSignupFragment : StoreLoginBaseFragment(R.layout.fragment_store_signup) {

    /** The sign-up's explanation, shown over the form. */
    var popupWindow: PopupWindow? = null

    lateinit var submitButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.titleView.setText(R.string.store_signup_title)
        submitButton = view.findViewById(R.id.submitButton)

        view.findViewById<EditText>(R.id.storeNameInput).doAfterTextChanged {
            viewModel.storeName = it.toString().trim()
            updateState()
        }
        listen(view, R.id.firstNameInput, StoreSignupTextListener(this, 0))
        listen(view, R.id.lastNameInput, StoreSignupTextListener(this, 1))
        listen(view, R.id.phoneInput, StoreSignupTextListener(this, 2))
        listen(view, R.id.emailInput, StoreSignupTextListener(this, 3))

        popupWindow = PopupWindow(
            LayoutInflater.from(requireContext()).inflate(R.layout.store_signup_info_popup, null, false),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        val info = StoreSignupClickListener(this, 1)
        view.findViewById<View>(R.id.btnInfo).setOnClickListener { info(it) }

        // submit: app.discover.DispatchLambda(this, 19, binding) once it compiles (it checks the
        // email and phone, then asks to confirm; the confirmation runs app.discover2.LambdaDispatcher(9, this))
        viewModel.signupSuccess.observeEvent(viewLifecycleOwner) { success ->
            if (success == true) {
                StoreSignupClickListener(this, 0)(true)
            } else {
                Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            }
        }
        // The countries the store can sign up in; the user's own country is the one chosen.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadCountriesCoroutine() }
        updateState()
    }

    /** The form can be sent once every field is filled. */
    fun updateState() {
        submitButton.isEnabled = viewModel.storeName.isNotEmpty() &&
            listOf(viewModel.firstName, viewModel.lastName, viewModel.phone, viewModel.email).none { it.isNullOrEmpty() }
    }

    private fun listen(view: View, id: Int, listener: TextCallback) {
        view.findViewById<EditText>(id).doAfterTextChanged { listener.onText(it.toString().trim()) }
    }
}
