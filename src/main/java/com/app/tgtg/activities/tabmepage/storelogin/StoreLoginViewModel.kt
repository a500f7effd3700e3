/*
 * A view model shared by the screens of the store-login graph. The sign-up fragment fills its form
 * fields and selected country, the countries list is loaded into it, and submitSignup sends the
 * store name through the user repository's API service. Screens learn of navigation, loading,
 * errors and the sign-up's outcome only through its LiveData events.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.EventTrackingManager
import app.continuations.UserRepository
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.UserData
import repository.AppStartRepository
import uievents.ValueHolder

/**
 * The store-login flow shared by its screens (intro, business sign-up, recommend a store): the
 * sign-up form, the countries the app is offered in, and one-off events (navigation to a screen
 * id, loading, errors, the sign-up's outcome) wrapped in [ValueHolder]s.
 */
class StoreLoginViewModel(
    val repository: AppStartRepository,
    val analytics: EventTrackingManager,
    val userStore: UserRepository,
) : ViewModel() {

    /**
     * Null until the sign-up form reports a value; the form treats null and empty the same.
     */
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null

    /** The name of the store being signed up. */
    var storeName: String = ""

    /** The country the store is signed up in; the user's own country once the countries are loaded. */
    var selectedCountry: Country? = null

    val countries = MutableLiveData<List<Country>?>()

    val navigationEvent = MutableLiveData<ValueHolder>()
    /** [navigationEvent] (the recommend-store callback's name for it). */
    val navigationEvents get() = navigationEvent
    val loading = MutableLiveData<ValueHolder>()
    val error = MutableLiveData<ValueHolder>()
    val signupSuccess = MutableLiveData<ValueHolder>()

    /** Saves the user's contact details entered in the sign-up form. */
    suspend fun saveUserData(userData: UserData): Result<UserData> = userStore.updateUser(userData)

    /** Sends the business sign-up for [storeName] in the selected country; true when the backend took it. */
    suspend fun submitSignup(): Boolean {
        // The selected country wins. With none selected, the current user's country is used, and
        // the id is empty only when the user has no country either.
        val countryId = selectedCountry?.iso ?: userStore.currentUser().countryIso.orEmpty()
        // Only a call whose result reports success gives true; the store name is sent as the form
        // stored it.
        return userStore.apiService.selfOnboard(SelfOnboardRequest(countryId, storeName)).isSuccess
    }
}
