/*
 * Builds a bottom sheet where a country is chosen, its terms are accepted and a social login is
 * started. onCreateView inflates the layout and binds its views by hand into binding.
 * onViewCreated then shows loading, registers observers on the activity-scoped LoginViewModel,
 * launches the country fetch and wires each control to a LoginFragmentClickHandler whose kind sets
 * its role. bindCountry keeps the view model's selectedCountry in step with the shown text and
 * term links. This class never assigns popupWindow, and while it is null a tap on the country
 * field does nothing.
 */
package app.login.terms

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.checkout.BaseBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import com.facebook.login.widget.LoginButton
import androidx.lifecycle.viewModelScope
import databinding.LoyaltyDialogBinding
import events.EventObserver
import extensions.ViewExtensions
import kotlin.Unit
import kotlinx.coroutines.launch
import observers.TermsObserver
import app.ui3.CountryPopup as TermsAccessAdapter

/**
 * Bottom sheet where the user picks a country, accepts its terms and continues with a social login.
 */
class TermsBottomSheetFragment : BaseBottomSheetFragment(3) {
    /**
     * This is null until onCreateView binds the views. Reads go through checkNotNull, which throws
     * IllegalStateException if it is used earlier.
     */
    final var binding: LoyaltyDialogBinding? = null

    var popupWindow: TermsAccessAdapter? = null

    /**
     * It is scoped to the hosting activity, so this sheet shares login state, including loginType
     * and selectedCountry, with that activity.
     */
    val viewModel: LoginViewModel by activityViewModels()

    companion object {
        // A null country shows placeholder text and empty term links. A country with no terms or
        // privacy URL gets an empty string for that link.
        fun bindCountry(fragment: TermsBottomSheetFragment, country: Country?) {
            fragment.viewModel.selectedCountry = country
            checkNotNull(fragment.binding).termsView.setCountry(country)
            if (country == null) {
                checkNotNull(fragment.binding).etCountryText.setText(R.string.terms_no_country_selected)
                checkNotNull(fragment.binding).termsView.setLinks(fragment.requireActivity(), "", "")
            } else {
                checkNotNull(fragment.binding).etCountryText.text = country.displayName
                checkNotNull(fragment.binding).termsView.setLinks(fragment.requireActivity(), country.termsUrl ?: "", country.privacyUrl ?: "")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.terms_bottom_sheet, container, false)
        // Id of the first view that could not be found, reported if binding fails
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(root, R.id.btnContinue)
        if (btnContinue != null) {
            // missingId moves one step ahead before each lookup, so the exception names the view
            // that failed. For example, if the loading view is absent, missingId is still
            // R.id.loading when the chain falls through.
            missingId = R.id.btnFacebookLogin
            val btnFacebookLogin = ViewBindings.findChildViewById<LoginButton>(root, R.id.btnFacebookLogin)
            if (btnFacebookLogin != null) {
                missingId = R.id.countryTitle
                val countryTitle = ViewBindings.findChildViewById<TextView>(root, R.id.countryTitle)
                if (countryTitle != null) {
                    missingId = R.id.etCountryText
                    val etCountryText = ViewBindings.findChildViewById<TextView>(root, R.id.etCountryText)
                    if (etCountryText != null) {
                        missingId = R.id.loading
                        val loading = ViewBindings.findChildViewById<TGTGLoadingView>(root, R.id.loading)
                        if (loading != null) {
                            missingId = R.id.termsView
                            val termsView = ViewBindings.findChildViewById<TermsConsentView>(root, R.id.termsView)
                            if (termsView != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                                if (title != null) {
                                    // root is cast to ConstraintLayout, so the layout's root view
                                    // must be one.
                                    binding = LoyaltyDialogBinding(
                                        root = root as ConstraintLayout,
                                        btnContinue = btnContinue,
                                        btnFacebookLogin = btnFacebookLogin,
                                        countryTitle = countryTitle,
                                        etCountryText = etCountryText,
                                        loading = loading,
                                        termsView = termsView,
                                        title = title
                                    )

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the message carries that view's
        // resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        // Loading is visible from the start, while the countries are fetched.
        checkNotNull(binding).loading.visibility = 0
        viewModel.let { vm ->
            vm.countries.observe(this, TermsObserver(3, this))
            vm.errorEvent.observe(this, EventObserver(LoginFragmentClickHandler(0, this)))
            vm.loginResult.observe(this, EventObserver(LoginFragmentClickHandler(1, this)))
            // The fetch runs in the view model's scope, so it keeps going even if this sheet is
            // dismissed first.
            vm.viewModelScope.launch {
                vm.fetchCountries()
            }
        }
        ViewExtensions.onClick(checkNotNull(binding).etCountryText, LoginFragmentClickHandler(2, this))
        // The checkbox is shown here, and its checked state drives continue's enabled state
        // through kind 3.
        checkNotNull(binding).termsView.run {
            setCheckboxVisible(true)
            refresh()
            setOnChecked(LoginFragmentClickHandler(3, this@TermsBottomSheetFragment))
        }
        // Kind 4 goes to the login branch of handleClick.
        ViewExtensions.onClick(checkNotNull(binding).btnContinue, LoginFragmentClickHandler(4, this))
        // Records this screen view with no extra parameters.
        viewModel.trackScreen(AnalyticsEvent.SCREEN_THIRDPARTY_TERMS, null)
    }
}
