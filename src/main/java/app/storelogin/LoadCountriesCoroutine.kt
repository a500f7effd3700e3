/*
 * Fetches countries into the view model and selects the entry matching the current user's country
 * ISO code.
 */
package app.storelogin

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel

internal suspend fun StoreLoginViewModel.loadCountriesCoroutine() {
    try {
        val response = repository.getCountries()

        if (response != null) {
            for (countryIso in response) {
                // Without a break, the last matching entry wins.
                if (countryIso.iso == userStore.currentUser().countryIso)
                    selectedCountry = countryIso
            }
        }
        countries.value = repository.getCountries()
    } catch (ex: Exception) {
    }
}
