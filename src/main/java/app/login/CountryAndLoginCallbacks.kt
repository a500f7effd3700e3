/*
 * One object implements both the country picker's listener and Facebook's callback. Only the
 * methods that match its kind do anything useful. The target is cast to that kind's screen on each
 * call, so a target of the wrong type throws at the first event. Kind 1 has no country branch, and
 * any unlisted kind ignores a country pick.
 */
package app.login

import app.login.terms.TermsBottomSheetFragment
import app.ui3.CountrySelectionListener
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Callbacks of several screens in one class; [kind] selects which one this instance is:
 * 0 = a country picked on the terms screen ([TermsAccessActivity]), 1 = the outcome of the
 * Facebook login of a [FacebookLoginSetup], handed to its login session, 2 = a country picked on
 * the terms sheet ([TermsBottomSheetFragment]), 3 = a country picked for an address
 * ([EditAddressActivity]). The picked position indexes the countries the picker was given.
 */
class CountryAndLoginCallbacks(val kind: Int, val target: Any?) : CountrySelectionListener, FacebookCallback<LoginResult> {

    override fun onCountrySelected(position: Int) {
        when (kind) {
            0 -> {
                val activity = target as TermsAccessActivity
                // Needs the view model's countries already loaded; a null list or an out-of-range
                // position throws.
                TermsAccessActivity.bindCountry(activity, activity.viewModel().countries.value!![position])
            }
            2 -> {
                val fragment = target as TermsBottomSheetFragment
                // Same rule as kind 0: the terms sheet's country list must be loaded.
                TermsBottomSheetFragment.bindCountry(fragment, fragment.viewModel.countries.value!![position])
            }
            3 -> {
                val activity = target as EditAddressActivity
                // Reads the activity's own country list, indexed directly by the picked position.
                val country = activity.countries[position]
                // Stores the ISO code for the address, shows the display name, then enables the
                // screen's action.
                activity.country = country.iso
                activity.binding.countryField.text = country.displayName
                activity.setActionVisible(true)
            }
        }
    }

    override fun onSuccess(result: LoginResult) {
        (target as FacebookLoginSetup).loginSession?.onSuccess(result.accessToken.token)
    }

    override fun onCancel() {
        (target as FacebookLoginSetup).loginSession?.onCancel()
    }

    override fun onError(error: FacebookException) {
        (target as FacebookLoginSetup).loginSession?.onError(error)
    }
}
