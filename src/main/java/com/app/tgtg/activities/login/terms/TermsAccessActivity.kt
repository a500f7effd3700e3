/*
 * Wires the country field, continue, back, the terms checkbox, and the view model's navigation,
 * countries and login results to TermsAccessClickHandler, each with its own kind. Screen state is
 * collected with collectTermsState. Countries are fetched through the login view model.
 * bindCountry is where the chosen country is stored and shown with its links. onDestroy dismisses
 * the popup and drops the binding.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.ActivityTermsAccessBinding
import app.login.terms.TermsAccessClickHandler
import app.login.terms.collectTermsState
import app.ui.BaseActivity
import app.ui.BottomInsets
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.Country
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui3.CountryPopup
import app.injection.activities.ActivityInjectorBase

/**
 * The terms step of the email sign-up, opened for an address the backend does not know: the user
 * picks the country to sign up in and accepts its terms, then the account is created
 * (LoginViewModel.submitTerms) and the emailed code step opens.
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 16.
 */
class TermsAccessActivity : ActivityInjectorBase(16) {

    /**
     * This activity's own instance; the address reaches it only through the intent extra.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    var binding: ActivityTermsAccessBinding? = null

    /** The country picker, once the countries are loaded. */
    var popupWindow: CountryPopup? = null

    /** The system bars' insets, by which the header and the content are kept clear of them. */
    val insetsFlow: StateFlow<BottomInsets>
        get() = messageFlow

    fun viewModel(): LoginViewModel = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Null when the extra is missing.
        loginViewModel.email = intent.getStringExtra("email")
        lifecycleScope.launch { collectTermsState(this@TermsAccessActivity) }

        binding!!.run {
            // 0 is View.VISIBLE, so the loading indicator shows from the start.
            loading.visibility = 0
            etCountryText.setOnClickListener(TermsAccessClickHandler(4, this@TermsAccessActivity)::invoke)
            continueButton.setOnClickListener(TermsAccessClickHandler(5, this@TermsAccessActivity)::invoke)
            btnBack.setOnClickListener(TermsAccessClickHandler(6, this@TermsAccessActivity)::invoke)
            // The checkbox is made visible and the view refreshed before the check listener is
            // attached.
            termsView.setCheckboxVisible(true)
            termsView.refresh()
            termsView.setOnChecked(TermsAccessClickHandler(0, this@TermsAccessActivity))
        }
        loginViewModel.navigation.observe(this, TermsAccessClickHandler(1, this)::invoke)
        loginViewModel.countries.observe(this, TermsAccessClickHandler(2, this)::invoke)
        loginViewModel.loginResult.observe(this) { event ->
            // Each outcome is shown once.
            if (!event.flag) {
                event.flag = true
                TermsAccessClickHandler(3, this).invoke(event.value)
            }
        }
        // Fetching runs in the view model's scope rather than the activity's, so a configuration
        // change does not cancel it; the countries LiveData delivers to whichever activity
        // instance is observing.
        loginViewModel.viewModelScope.launch { loginViewModel.fetchCountries() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the popup here keeps its window from outliving the activity.
        popupWindow?.dismiss()
        binding = null
    }

    companion object {
        /**
         * Stores [country] as the one to sign up in and shows it with its terms links; null shows
         * that no country is chosen, with empty links.
         */
        fun bindCountry(activity: TermsAccessActivity, country: Country?) {
            // The selection is stored before it is shown; checkNotNull throws
            // IllegalStateException if this runs after onDestroy cleared the binding.
            activity.viewModel().selectedCountry = country
            val binding = checkNotNull(activity.binding)
            binding.termsView.setCountry(country)
            // Each URL that is null falls back on its own, so a country can show its terms link
            // while its privacy link stays unset; the display name is shown as it is.
            if (country == null) {
                binding.etCountryText.setText(com.app.tgtg.R.string.terms_no_country_selected)
                binding.termsView.setLinks(activity, "", "")
            } else {
                binding.etCountryText.text = country.displayName
                binding.termsView.setLinks(activity, country.termsUrl ?: "", country.privacyUrl ?: "")
            }
        }
    }
}
