/*
 * Follows the Me page's Legal row to the legal screen, and its terms row into WebViewActivity,
 * then checks the page the web view loads. The test signs in on a BackendServer started for this
 * test and fetches the app settings to learn the terms address. It then builds each screen from
 * the intent the previous one started.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import app.order4.AppSettingsStore
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me page's Legal opens the legal page, whose terms open the app's web view on the backend's page marked as shown in the app. */
@RunWith(RobolectricTestRunner::class)
class WebLinkTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theTermsLinkOpensTheWebViewOnTheTermsPage() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // The terms address comes from the app settings the backend serves; the !! fails the test
        // if the settings have none.
        val terms = runBlocking { app.component.favoritesRepository.get().fetchAppSettings() }.termsUrl!!
        // The store reads the settings where the start stored them.
        assertEquals(terms, AppSettingsStore.instance.getSettings().termsUrl)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateTo(Destination.MORE, null)
        main.findViewById<android.view.View>(R.id.miLegal).performClick()
        // Legal is started for a result, so the request is read from the for-result queue and its
        // intent is built.
        val toLegal = shadowOf(main).nextStartedActivityForResult
        assertEquals(LegalActivity::class.java.name, toLegal.intent.component!!.className)
        val legal = Robolectric.buildActivity(LegalActivity::class.java, toLegal.intent).setup().get()
        legal.findViewById<android.view.View>(R.id.miTerms).performClick()
        val intent: Intent = shadowOf(legal).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web view loads the terms address with ?webview=1 appended; the whole string is
        // compared, so any other query form fails.
        assertEquals("$terms?webview=1", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
