/*
 * Checks the two-step path of a click-tracking link. The manifest resolves the tracking URL to
 * TrackDeepLinkActivity, and that activity requests the link and starts a view intent for the
 * redirect target. The manifest then resolves that target to DeepLinkActivity. A MockWebServer
 * answers the request with a 302, so the test can check both the path that was requested and the
 * final data string.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.tgtg.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tracking link is resolved to where it redirects, and that app link is opened by DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class TrackDeepLinkTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Test
    fun aTrackingLinkOpensTheAppLinkItRedirectsTo() {
        val tracking = Intent(Intent.ACTION_VIEW, Uri.parse("https://click.shop.example/c/abc"))
        assertEquals(TrackDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(tracking, 0)!!.activityInfo.name)

        // The click-tracking service counts the click and redirects to the app link.
        val tracker = MockWebServer()
        tracker.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://share.shop.example/item/42/"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(tracker.url("/c/abc").toString()))
        // The request finishes asynchronously, so the intent it starts is polled for below.
        Robolectric.buildActivity(TrackDeepLinkActivity::class.java, link).setup()

        // Polls for up to 30 seconds and idles the main looper on each pass so callbacks posted to
        // it can run. If nothing starts, next stays null and the !! below fails the test.
        val end = System.currentTimeMillis() + 30_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            Thread.sleep(10)
        }
        assertEquals("/c/abc", tracker.takeRequest().path)
        assertEquals("https://share.shop.example/item/42/", next!!.dataString)
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        tracker.shutdown()
    }
}
