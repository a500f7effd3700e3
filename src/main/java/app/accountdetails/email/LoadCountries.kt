package app.accountdetails.email

import android.view.View
import android.widget.ListView
import app.binding.MultiVariantBinding
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

internal suspend fun EditDataActivity.loadCountries(binding: MultiVariantBinding) {
    fun makeVisible() {
        with(binding.labelThree as ListView) {
            visibility = View.VISIBLE
        }
    }

    try {
        val countries = viewModel.loadCountries()
        makeVisible()
        // A null countryIso is passed on as an empty string.
        showCountries(countries ?: ArrayList(), viewModel.session.loggedInUser.countryIso ?: "")
    } catch (e: Throwable) {
        // Falls back to the default country list when loading or showing the countries fails
        makeVisible()
        val countries = viewModel.loadDefaultCountries()
        // In the fallback a null countryIso is also passed on as an empty string.
        showCountries(countries ?: ArrayList(), viewModel.session.loggedInUser.countryIso ?: "")
    }
}
