/*
 * Drives the notification settings and store sign-up view models, each built from the app's
 * component against a fresh test backend after a login that refreshes the user. The settings test
 * fetches the settings, edits them in place, toggles types and the newsletter choice, and saves.
 * It then checks the backend's copy, the locally kept copy and the recorded changes. The sign-up
 * test sets the user's country, loads the country list so that the country is preselected, and
 * submits a store name, which the backend records.
 */
package com.app.tgtg.activities

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsParam
import api.ApiHolder
import app.di.AppComponent
import app.storelogin.loadCountriesCoroutine
import app.storelogin.submitSignupCoroutine
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification settings and store sign-up view models, built as the view-model factory builds them, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportAndSettingsViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * A getter, so every use reads the application's current component.
     */
    private val component get() = app.component

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Refreshes the user after login so the repository holds the backend's profile before a view
     * model is built.
     */
    private fun logIn(): String = runBlocking {
        val userId = app.logIn(backend)
        component.userRepository.get().refreshUser().getOrThrow()
        userId
    }

    @Test
    fun editedNotificationSettingsAndNewsletterChoiceAreSavedOnTheBackendAndKeptLocally() {
        val userId = logIn()
        val viewModel = NotificationSettingsViewModel(component.receiptRepository.get(), component.notificationPreferences.get(),
            AppComponent.provideTrackingManager(component), SavedStateHandle())
        viewModel.fetchSettings()
        // Saving needs the fetched settings, and success turns true once they have loaded.
        awaitUntil { viewModel.success.value == true }

        viewModel.toggleSupplyAlerts(false)
        // Edits the fetched settings in place; the toggle call below records the daily reminder as
        // a changed type.
        viewModel.pushSettings!!.dailyReminder!!.monday = true
        viewModel.onNotificationTypeToggled(AnalyticsParam.DAILY_REMINDER, true)
        viewModel.wantsNewsletter = true
        // Reset so that the wait below sees the save's own success and not the earlier fetch's.
        viewModel.success.value = false
        viewModel.saveSettings()
        awaitUntil { viewModel.success.value == true }

        val user = backend.state.users.getValue(userId)
        assertEquals(false, user.pushSettings.supplyAlerts)
        assertEquals(true, user.pushSettings.dailyReminder!!.monday)
        assertEquals(true, user.data.wantsNewsletter)
        // After the save, the locally kept settings equal the backend's.
        assertEquals(user.pushSettings, viewModel.savedPushSettings())
        // Changes are listed in the order they were made, one pair per notification type.
        assertEquals(listOf("SUPPLY_ALERTS" to false, "DAILY_REMINDER" to true), viewModel.changedNotificationTypes)
    }

    @Test
    fun aStoreSignsUpInTheUsersCountry() {
        logIn()
        // Set before loading, so the matching country is preselected from the list.
        component.userRepository.get().currentUser().countryIso = "GB"
        val viewModel = StoreLoginViewModel(component.favoritesRepository.get(), component.notificationPreferences.get(),
            component.receiptRepository.get())

        runBlocking { viewModel.loadCountriesCoroutine() }
        assertEquals("GB", viewModel.selectedCountry!!.iso)
        // The backend's country list has four entries.
        assertEquals(4, viewModel.countries.value!!.size)

        viewModel.storeName = "Bakery Nord"
        runBlocking { viewModel.submitSignupCoroutine() }

        // The backend records each sign-up as the country code and store name.
        assertEquals(listOf("GB: Bakery Nord"), backend.state.businessSignUps)
        assertEquals(true, viewModel.signupSuccess.value!!.value)
    }
}
