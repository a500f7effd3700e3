/*
 * A fragment that fills the graph-shared StoreLoginViewModel from its inputs and keeps the submit
 * button enabled only while every field has a value. The submit runs through DispatchLambda, and
 * the result arrives on signupSuccess. There, true hands over to StoreSignupClickListener kind 0,
 * and anything else shows a generic error toast. The phone field's calling code comes from the
 * current user, and the country list loads in the view's coroutine scope.
 */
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
import app.binding.FilterBinding
import app.discover.DispatchLambda
import app.extensions.observeEvent
import app.storelogin.StoreLoginBaseFragment
import app.storelogin.StoreSignupClickListener
import app.storelogin.StoreSignupTextListener
import app.storelogin.loadCountriesCoroutine
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView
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

    /**
     * Assigned in onViewCreated before updateState can run, since updateState reads it.
     */
    lateinit var submitButton: Button

    /** The form's views (FilterBinding's variant 0). */
    var viewBinding: FilterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.titleView.setText(R.string.store_signup_title)
        val binding = FilterBinding.bindStoreSignup(view)
        viewBinding = binding
        submitButton = binding.submitButton

        // The text is trimmed, so a store name of only spaces leaves the form unsendable.
        view.findViewById<EditText>(R.id.storeNameInput).doAfterTextChanged {
            viewModel.storeName = it.toString().trim()
            updateState()
        }
        (binding.firstNameInput as InputFieldView).setTextChangeListener(StoreSignupTextListener(this, 0))
        (binding.lastNameInput as InputFieldView).setTextChangeListener(StoreSignupTextListener(this, 1))
        val phone = binding.phoneInput as InputFieldView
        phone.setTextChangeListener(StoreSignupTextListener(this, 2))
        (binding.emailInput as InputFieldView).setTextChangeListener(StoreSignupTextListener(this, 3))
        // The number is dialled with the user's own calling code (or the one suggested for them).
        val user = viewModel.userStore.currentUser()
        // Prefers the user's own calling code, then the suggested one, and strips the plus sign;
        // it is empty when both are missing. For example, "+45" becomes "45".
        phone.countryCode = (user.phoneCountryCode ?: user.phoneCountryCodeSuggestion)?.replace("+", "") ?: ""

        // The popup is sized to its content and is focusable; it is only built here, and the info
        // button's listener uses it.
        popupWindow = PopupWindow(
            LayoutInflater.from(requireContext()).inflate(R.layout.store_signup_info_popup, null, false),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        val info = StoreSignupClickListener(this, 1)
        view.findViewById<View>(R.id.btnInfo).setOnClickListener { info(it) }

        // The submit checks the email and phone, then asks to confirm; the confirmation runs
        // app.discover2.LambdaDispatcher(9, this).
        submitButton.setOnClickListener(DispatchLambda(this, 19, binding)::onClick)
        // Any value other than true, including null, counts as a failure and shows the toast.
        viewModel.signupSuccess.observeEvent(viewLifecycleOwner) { success ->
            if (success == true) {
                StoreSignupClickListener(this, 0)(true)
            } else {
                Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            }
        }
        // The countries the store can sign up in; the user's own country is the one chosen.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadCountriesCoroutine() }
        // Sets the button for the values the shared view model already holds, since that model
        // outlives this screen's view.
        updateState()
    }

    /** The form can be sent once every field is filled. */
    fun updateState() {
        // Every field is checked for null or empty. For example, with the store name, both names
        // and the phone set but the email still null, the button stays disabled.
        submitButton.isEnabled = viewModel.storeName.isNotEmpty() &&
            listOf(viewModel.firstName, viewModel.lastName, viewModel.phone, viewModel.email).none { it.isNullOrEmpty() }
    }
}
