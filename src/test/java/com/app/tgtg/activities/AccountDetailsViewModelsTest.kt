/*
 * Runs EditDataViewModel against a BackendServer after a real sign-in. It checks that a save
 * reaches the backend's stored user and that a tracked field save lands as a user event. It also
 * checks that the country and the sorted country list come from the user's data and the backend.
 * Each test signs in and refreshes the user first, so the user repository holds the backend's copy
 * before a view model is built.
 */
package com.app.tgtg.activities

import com.app.tgtg.awaitUntil
import com.app.tgtg.logIn
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.editaddress.AddressType
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account-details edit screens' view model, built as the view-model factory builds it, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        // Set before any request, so every API call in the test goes to this test's backend.
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun logIn(): String = runBlocking {
        val userId = app.logIn(backend)
        // refreshUser loads the signed-in user's profile into the user repository, which
        // getUserData and the view models read.
        app.component.userRepository.get().refreshUser().getOrThrow()
        userId
    }

    /**
     * With no address type the saved state is empty; otherwise ADDRESS_TYPE selects which of the
     * user's addresses gives the country.
     */
    private fun editDataViewModel(addressType: AddressType?) = EditDataViewModel(
        SavedStateHandle(if (addressType == null) emptyMap() else mapOf("ADDRESS_TYPE" to addressType)),
        app.component.receiptRepository.get(), app.component.notificationPreferences.get(), app.component.favoritesRepository.get())

    @Test
    fun savingSendsTheEditedProfileToTheBackendAndTracksTheSavedField() {
        val userId = logIn()
        val viewModel = editDataViewModel(null)
        viewModel.loading.observeForever { }
        val user = app.component.userRepository.get().getUserData()
        // The repository's user object is edited in place, and the backend must then store these
        // changed values after saveUserData.
        user.name = "Alex M."
        user.gender = UserGender.FEMALE

        var callbackRan = false
        viewModel.saveUserData { callbackRan = true }
        // loading turns true at once, before the save's network call has answered.
        assertEquals(true, viewModel.loading.value)
        awaitUntil { callbackRan && viewModel.loading.value == false }

        val stored = backend.state.users.getValue(userId).data
        assertEquals("Alex M.", stored.name)
        assertEquals(UserGender.FEMALE, stored.gender)
        // The save button stays off after a save.
        assertEquals(false, viewModel.saveEnabled.value)

        viewModel.trackSave(null, mapOf("field" to "name"))
        val events = backend.state.users.getValue(userId).events
        awaitUntil { events.any { it.eventType == "TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE" } }
        val event = events.single { it.eventType == "TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE" }
        assertTrue(event.payload!!.contains("\"field\":\"name\""))
    }

    @Test
    fun theCountryComesFromTheAddressOfTheScreensTypeElseFromTheUserAndCountriesAreSortedByName() {
        logIn()
        val users = app.component.userRepository.get()
        runBlocking {
            val user = users.getUserData()
            users.updateUser(user.copy(userAddresses = listOf(UserAddress(city = "Amsterdam", country = "NL", userAddressType = AddressType.WORK))))
                .getOrThrow()
        }

        assertEquals("NL", editDataViewModel(AddressType.WORK).country)
        // The user has no HOME address, so this country falls back to the user's own, DK here.
        assertEquals("DK", editDataViewModel(AddressType.HOME).country)

        val sorted = runBlocking { editDataViewModel(null).fetchSortedCountries() }
        // GB comes after NL, so the order follows country names, not ISO codes.
        assertEquals(listOf("BE", "DK", "NL", "GB"), sorted.map { it.iso })
        assertEquals("${backend.url}/legal/terms-dk", sorted[1].termsUrl)
    }
}
