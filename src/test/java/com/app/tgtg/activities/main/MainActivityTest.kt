/*
 * Each test starts its own backend, points ApiHolder at it, drops the seed's parcel orders, signs
 * in and turns marketing collection on, so no consent prompt covers the screen. The tests cover
 * the splash routing to MainActivity with its bottom tabs and push-token upload, the alert banner
 * for an active order, the banner's countdown branches, and the email-confirmation popup. Backend
 * state and stored preferences are changed before the activity is built, so its first load sees
 * them. The countdown test runs BannerCountdown and MainActivity.formatCountdown directly, without
 * any order on the backend.
 */
package com.app.tgtg.activities.main

import activity.main.coroutines.BannerCountdown
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.OrderRec
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.UserData
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.DateFormatter

/** The main screen of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * Set by logIn and used to look up this user on the backend and to own the orders the tests
     * add.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // removeIf on the values view removes the matching entries from the orders map itself.
        backend.state.orders.values.removeIf { it.offer.parcel } // the seed's parcel order is none of these tests'
        userId = runBlocking { app.logIn(backend) }
        // The tracking-consent prompt of the first start was answered (ConsentFlowTest).
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * setup drives the activity through create, start and resume, so its views exist on return.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun aSignedInStartLandsOnTheTabsThatSwitchAndRegistersThePushToken() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var toMain: Intent? = null
        // The splash decides where to go without blocking, so the loop polls until it has started
        // an activity and keeps that intent.
        awaitUntil { shadowOf(app).nextStartedActivity?.also { toMain = it } != null }
        assertEquals(MainActivity::class.java.name, toMain!!.component!!.className)

        // MainActivity is built with the splash's own intent, so any extras it set reach the
        // screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val navigation = activity.mainBinding!!.bottomNavigation

        assertEquals(listOf("Discover", "Browse", "Favourites", "Parcels", "Me"),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        assertEquals(R.id.item_discover, navigation.selectedItemId)
        activity.findViewById<android.view.View>(R.id.item_favorites).performClick()
        assertEquals(R.id.item_favorites, navigation.selectedItemId)
        assertEquals(Destination.FAVORITES, activity.currentTab)

        val user = backend.state.users.getValue(userId)
        awaitUntil { AppSettings2.appsettings.getString("pushToken", null) != null }
        // single() fails unless exactly one token was registered, and that token must equal the
        // one stored locally.
        assertEquals(AppSettings2.appsettings.getString("pushToken", null), user.pushTokens.single())
    }

    @Test
    fun anActiveOrderShowsTheCollectionCountdownInTheAlertBannerThatOpensTheOrder() {
        // Truncating to seconds matches the second precision of the ISO times used for orders.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val offer = backend.state.offers.values.first { !it.parcel }
        // Collection starts in 630 s and ends in 70 minutes; the banner is expected to show 630 s
        // as 11 minutes.
        backend.state.orders["order-1"] = OrderRec("order-1", userId, offer, 1,
            now.plus(Duration.ofSeconds(10 * 60 + 30)), now.plus(Duration.ofMinutes(70)), now, Stage.PAID)

        val activity = start()
        val banner = activity.mainBinding!!.alertBanner
        // The banner fills after the orders load, so the test waits for any text first.
        awaitUntil { banner.text.isNotEmpty() }

        assertEquals("Your order", banner.storeBinding.title.text)
        assertEquals("Collection starts in 11 minutes", banner.text)
        banner.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SurpriseBagOrderActivity::class.java.name, opened.component!!.className)
        assertEquals("order-1", opened.getStringExtra("ORDERID"))
    }

    @Test
    fun theBannerTextFollowsTheCollectionTimeBranches() {
        val activity = start()
        val now = DateFormatter.now()
        // Order times are built as ISO strings truncated to whole seconds, like the ones the
        // server sends.
        fun iso(millis: Long) = Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString()
        fun countdown(start: Long, end: Long): String {
            val order = com.app.tgtg.model.remote.Order(orderId = "o", totalPrice = com.app.tgtg.model.remote.payment.Price("EUR", 100, 2),
                pickupInterval = com.app.tgtg.model.remote.item.PickupInterval(iso(start), iso(end)))
            // The seconds until the start are (start − now) / 1000; for example, a start 30 000 ms
            // away gives 30.
            val job = activity.lifecycleScope.launch {
                BannerCountdown((start - DateFormatter.now()) / 1000, start, end, activity, order)()
            }
            // Idling runs the countdown until it suspends; cancelling stops it so the next case
            // starts fresh.
            shadowOf(Looper.getMainLooper()).idle()
            job.cancel()
            return activity.mainBinding!!.alertBanner.text.toString()
        }
        val minute = 60_000L

        // The start countdown wins while the collection is still to start, then the end countdown,
        // then the fixed end time.
        assertEquals("Collection starts in 5 minutes", countdown(now + 5 * minute - 1000, now + 60 * minute))
        // 299 s reads "5 minutes" and 30 s reads "one minute", so part of a minute counts as a
        // whole one.
        assertEquals("Collection starts in one minute", countdown(now + 30_000, now + 60 * minute))
        // Once the start has passed, the end countdown is shown; here the collection ends in 20
        // minutes less one second.
        assertEquals("Collection ends in 20 minutes", countdown(now - minute, now + 20 * minute - 1000))
        val end = now - minute
        // With the end a minute in the past, the banner shows the end's clock time instead of a
        // countdown.
        assertEquals("Collection ended at " + DateFormatter.formatTime(activity, iso(end)), countdown(now - 60 * minute, end))

        // Beyond half an hour the clock time is shown: today, tomorrow, or with the date.
        val later = iso(now + 45 * minute)
        // 45 minutes is past the half-hour limit, so the start's clock time is shown rather than
        // minutes.
        val text = MainActivity.formatCountdown(activity, 45 * 60, later, R.string.banner_collection_starts_at_xx_today,
            R.string.banner_collection_starts_at_xx_tomorrow, R.string.banner_collection_starts_at_xx_date,
            R.string.banner_collection_starts_in, R.string.banner_collection_starts_in_one_minute)
        // Close to midnight, now plus 45 minutes falls on the next day, so the expected prefix is
        // chosen by the date.
        val expected = if (DateFormatter.isToday(later)) "Collection starts today at " else "Collection starts tomorrow at "
        assertEquals(expected + DateFormatter.formatTime(activity, later), text)
        // A start three days away falls beyond tomorrow, so the text includes its date.
        val inThreeDays = iso(now + 3 * 24 * 60 * minute)
        assertEquals("Collection starts on " + DateFormatter.formatDate(activity, inThreeDays) + " at " + DateFormatter.formatTime(activity, inThreeDays),
            MainActivity.formatCountdown(activity, 3 * 24 * 3600, inThreeDays, R.string.banner_collection_starts_at_xx_today,
                R.string.banner_collection_starts_at_xx_tomorrow, R.string.banner_collection_starts_at_xx_date,
                R.string.banner_collection_starts_in, R.string.banner_collection_starts_in_one_minute))
    }

    @Test
    fun anUnconfirmedEmailIsAskedToBeConfirmed() {
        // commit = true writes the stored user before the activity is built and reads it.
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
            putString("currentUser", UserData(userId = userId, email = "alex@example.com", isUserEmailVerified = false).toJson())
        }

        start()
        // Idling the looper lets the popup that the start posts appear on screen.
        shadowOf(Looper.getMainLooper()).idle()

        // latestPopupWindow is the most recent popup the application's shadow has recorded.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("Confirm your email", popup.contentView.findViewById<TextView>(R.id.bannerPopupTitle).text.toString())
    }
}
