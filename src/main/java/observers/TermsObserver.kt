/*
 * Handles the country list for the terms sheet: it hides the spinner, then either closes the sheet
 * when the list is empty or builds the country popup and binds a default country.
 */
package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import app.login.terms.TermsBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import app.ui3.CountryPopup
import app.login.CountryAndLoginCallbacks
import utils.DimensionUtils

/**
 * Observers of the terms steps; [kind] selects which one this instance is: 3 = the countries
 * loaded for the terms sheet ([TermsBottomSheetFragment]).
 */
class TermsObserver(val kind: Int, val target: Any?) : Observer<ArrayList<Country>> {

    override fun onChanged(value: ArrayList<Country>) {
        // Kinds other than 3 ignore the value.
        when (kind) {
            3 -> {
                val fragment = target as TermsBottomSheetFragment
                // 8 is View.GONE; the sheet's binding must still exist, or checkNotNull throws.
                checkNotNull(fragment.binding).loading.visibility = 8
                // Without countries there is nothing to sign up for: the sheet shows an error and closes.
                if (value.isEmpty()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, 0).show()
                    fragment.dismiss()
                    return
                }
                fragment.popupWindow = CountryPopup(fragment.requireContext(), value, CountryAndLoginCallbacks(2, fragment))
                // The default country is picked from the same non-empty list the popup shows.
                TermsBottomSheetFragment.bindCountry(fragment, DimensionUtils.defaultCountry(fragment.requireContext(), value))
            }
        }
    }
}
