/*
 * Calls MainApplication.onCreate again on the Robolectric application with prepared preferences
 * and checks two start-up effects: legacy keys are migrated or removed, and the API is joined to
 * the stored server setting.
 */
package com.app.tgtg

import android.content.Context
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Test
    fun startMigratesLegacyPreferences() {
        AppSettings2.currentUserId = null // as in a new process: an earlier test's sign-in cached its id in the JVM-wide object
        val settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        settings.edit {
            putString("access_token", "old")
            putString("location", "Copenhagen")
            putString("_selectedRadius", "FIVE_KM")
        }

        // onCreate is called by hand after the preferences are written, because Robolectric
        // already ran it when it created the application, before the test.
        app.onCreate()

        assertFalse(settings.contains("access_token"))
        assertFalse(settings.contains("location"))
        assertFalse(settings.contains("_location"))
        assertEquals("Copenhagen", AppSettings2.selectedLocation())
        assertFalse(settings.contains("_selectedRadius"))
        // FIVE_KM becomes 5.0f under _searchRadius; the 0f default would show the key was never
        // written.
        assertEquals(5.0f, settings.getFloat("_searchRadius", 0f))
    }

    @Test
    fun startJoinsTheApiAndTheServerSetting() {
        app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit {
            putString("currentServer", """{"name":"Local","domain":"127.0.0.1:8080","production":false,"https":false}""")
        }

        app.onCreate()

        assertSame(app.tooGoodToGoApi, ApiHolder.instance)
        assertEquals("http://127.0.0.1:8080", ApiHolder.server!!.url)
        assertNotNull(app.tooGoodToGoApi.apiService)
    }
}
