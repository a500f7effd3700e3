/*
 * Drives four NavigationActions handlers from a bare Robolectric Activity and checks what each one
 * starts. The handlers open the main screen on a given tab, the donation screen, or the order list
 * for a result, or start nothing and show a toast when offline. Each test builds a host through
 * host(), invokes one action on it, then reads the next started intent from the application's or
 * the host's shadow. JUnit creates a new instance for every test method, so each test gets its own
 * BackendServer. stopBackend shuts that server down and clears the stored user id.
 */
package com.app.tgtg.activities.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import app.order4.AppSettings2
import app.ui.actions.NavigationActions
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The deep-link targets of app.ui.actions.NavigationActions, from the screen that handles the link. */
@RunWith(RobolectricTestRunner::class)
class NavigationActionsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * Started when the instance is constructed. Only tests that point ApiHolder at it send
     * requests to it.
     */
    private val backend = BackendServer.start()

    @After
    fun stopBackend() {
        backend.shutdown()
        // Cleared after every test so that a user id left by a sign-in is not seen by the next
        // test.
        AppSettings2.currentUserId = null
    }

    /**
     * setup runs the full create, start and resume lifecycle, so each action gets a resumed
     * activity to start from. The intent lets a test put in extras that the action reads.
     */
    private fun host(intent: Intent = Intent()) = Robolectric.buildActivity(Activity::class.java, intent).setup().get()

    @Test
    fun theParcelsLinkOpensTheMainScreenOnTheParcelsTab() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        NavigationActions.openDeepLink.invoke(host())
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Idling the main looper runs the work MainActivity posted while starting, so the tab
        // chosen from the intent is applied before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destination.MANUFACTURER, main.currentTab)
        assertEquals(R.id.item_manufacturer, main.mainBinding!!.bottomNavigation.selectedItemId)
    }

    @Test
    fun theDonationLinkHandsItsExtrasToTheDonationScreenInPlaceOfItsOwn() {
        val host = host(Intent().putExtra("itemId", "7"))
        NavigationActions.openDonation.invoke(host)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DonationActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getStringExtra("itemId"))
        // The host is finishing, so the action replaces the link screen instead of leaving it
        // under the donation screen.
        assertTrue(host.isFinishing)
    }

    @Test
    fun theOrdersLinkOpensTheOrderListForAResult() {
        val host = host()
        NavigationActions.openOrderList.invoke(host)
        // Read from the host's shadow because startActivityForResult records the intent together
        // with its request code on the calling activity.
        val next = shadowOf(host).nextStartedActivityForResult
        assertEquals(OrderListActivity::class.java.name, next.intent.component!!.className)
        assertEquals(1000, next.requestCode)
    }

    @Test
    fun offlineTheBlogLinkOnlySaysSo() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the connectivity check sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        NavigationActions.openBlog.invoke(host())
        // Null means no activity was started, so the toast is the only result.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
    }
}
