/*
 * Checks where HowDoesItWorkViewModel sends the user after onboarding. It builds the view model
 * from the app component, calls navigateOnLocationPermission, and reads the NavigationCommand left
 * in navigation. Without the coarse-location permission the command targets the location picker
 * with IS_ONBOARDING true; once the shadow application grants the permission, it targets the main
 * activity.
 */
package com.app.tgtg.activities.howdoesitwork

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import com.app.tgtg.MainApplication
import navigation.NavigationCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "How it works" after the onboarding goes on to the main screen with the location permission, else to the location picker. */
@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkRoutingTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    /**
     * A new view model is built on each call, so each read reflects the permission state at that
     * moment. navigation.value is read right after the call, with no looper idling.
     */
    private fun next(): NavigationCommand = with(app.component) {
        HowDoesItWorkViewModel(sessionStore.get(), receiptRepository.get(), notificationPreferences.get())
            .apply { navigateOnLocationPermission() }.navigation.value as NavigationCommand
    }

    @Test
    fun itRoutesByTheLocationPermission() {
        val withoutPermission = next()
        assertEquals("com.app.tgtg.activities.locationpicker.LocationPickerActivity", withoutPermission.className)
        assertEquals(true, withoutPermission.extras!!.getBoolean("IS_ONBOARDING"))

        // Grants the permission on the application's shadow, which the second next() then sees.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("com.app.tgtg.activities.main.MainActivity", next().className)
    }
}
