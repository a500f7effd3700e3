/*
 * Drives MainActivity under Robolectric against an in-process BackendServer to check which
 * banners, popups and opt-in screens a signed-in user gets. Each test points ApiHolder.server at
 * its own BackendServer and logs in before the test, and shuts the backend down after it. Orders
 * are planted by writing OrderRec values straight into backend.state.orders before the activity is
 * built, so the first order load already sees them. The UI updates asynchronously, so most checks
 * poll with awaitUntil instead of asserting at once.
 */
package com.app.tgtg.activities.main

import activity.main.coroutines.OrderChangeCollector
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.banner.BannerType
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.OrderRec
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.CancellingEntity
import orderpickup.markNotCollected
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's banners and popups of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainBannersTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit builds a new test instance for every test method, so each test starts its own backend
     * with fresh state.
     */
    private val backend = BackendServer.start()
    /**
     * Set in signIn; planted orders carry this id as their owner.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        // Must come before logIn so the login request reaches this test's backend.
        ApiHolder.server = backend.server
        // removeIf on the values view deletes the matching entries from the map itself, not just
        // from a copy.
        backend.state.orders.values.removeIf { it.offer.parcel } // the seed's parcel order is none of these tests'
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun anOrderTheStoreCancelsIsToldInAPopupThatOpensTheOrder() {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // A paid order whose window opens in two hours and closes in three, so it is still
        // upcoming when the screen loads.
        val order = OrderRec("order-1", userId, backend.state.offers.values.first(), 1,
            now.plus(Duration.ofHours(2)), now.plus(Duration.ofHours(3)), now, Stage.PAID)
        backend.state.orders[order.id] = order
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // A visible banner shows the first order load has finished, before the order is changed.
        awaitUntil(Duration.ofMillis(100)) { activity.mainBinding!!.alertBanner.visibility == View.VISIBLE }

        // The order changes only after that first load, so the refresh below sees an existing
        // order turned into a store cancellation.
        synchronized(backend.state) { order.stage = Stage.CANCELLED; order.cancelledBy = CancellingEntity.STORE }
        // Back on the main screen after a while: the orders are read again.
        MainActivity.shouldRefreshOrders = true
        // Pause then resume drives the activity through its resume path with the refresh flag set.
        controller.pause().resume()

        // Robolectric records popup windows on the application shadow; the wait ends once the
        // latest one is showing.
        awaitUntil(Duration.ofMillis(100)) { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Your order was cancelled", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The positive button is expected to start the order screen, and the started intent is
        // then read back from the activity shadow.
        popup.findViewById<Button>(R.id.btnPositive).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity", opened.component!!.className)
        // The order id travels under ORDERID, the same extra the next test uses to open the order
        // screen directly.
        assertEquals("order-1", opened.getStringExtra("ORDERID"))
    }

    @Test
    fun anOrderReportedNotCollectedLeavesTheBanner() {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // A non-parcel offer whose window started an hour ago and ends in an hour, so the order
        // can be collected now.
        val order = OrderRec("order-1", userId, backend.state.offers.values.first { !it.parcel }, 1,
            now.minus(Duration.ofHours(1)), now.plus(Duration.ofHours(1)), now, Stage.PAID)
        backend.state.orders[order.id] = order
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val banner = controller.get().mainBinding!!.alertBanner
        awaitUntil(Duration.ofMillis(100)) { banner.visibility == View.VISIBLE }

        // On its order screen the user reports it not collected, then goes back.
        controller.pause()
        // The main screen is paused first, as leaving it would do, so the resume below runs only
        // after the order has changed on the backend.
        val screen = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java,
            Intent(app, SurpriseBagOrderActivity::class.java).putExtra("ORDERID", order.id)).setup().get()
        // markNotCollected acts on the loaded order, so the test waits until orderFlow holds it.
        awaitUntil { screen.viewModel.orderFlow.value != null }
        // runBlocking returns only once the report has finished, before the main screen resumes.
        runBlocking { screen.viewModel.markNotCollected() }
        controller.resume()

        // The banner must end up GONE, not merely INVISIBLE.
        awaitUntil(Duration.ofMillis(100)) { banner.visibility == View.GONE }
    }

    @Test
    fun aParcelOrderIsShownWithoutACollectionTime() {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // A parcel's window is its delivery: it started yesterday and ends in a week.
        val parcel = OrderRec("order-p", userId, backend.state.offers.values.first { it.parcel }, 1,
            now.minus(Duration.ofDays(1)), now.plus(Duration.ofDays(7)), now, Stage.PAID)
        backend.state.orders[parcel.id] = parcel
        val banner = Robolectric.buildActivity(MainActivity::class.java).setup().get().mainBinding!!.alertBanner
        awaitUntil(Duration.ofMillis(100)) { banner.visibility == View.VISIBLE }
        // Two seconds of main-looper time let any delayed text update run, so the assertion reads
        // the banner's settled text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("Tap here to view it", banner.text.toString())
    }

    @Test
    fun theOrderChangesPickTheirPopups() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val interval = PickupInterval("2030-01-01T10:00:00Z", "2030-01-01T11:00:00Z")
        // Defaults give a MAGICBAG order with the fixed one-hour interval; each case overrides
        // only the type or the interval.
        fun brief(id: String, change: BriefOrderChangeState, type: OrderType = OrderType.MAGICBAG, time: PickupInterval? = interval) =
            BriefOrder(id, orderType = type, timeInterval = time, changeState = change)
        // Clears the popup manager's queue, feeds the changed orders to an OrderChangeCollector
        // and returns the queued banner types in order, so each assertion sees only its own input.
        fun shown(vararg changed: BriefOrder): List<BannerType> {
            activity.popupManager.banners.clear()
            // runBlocking waits until emit has returned, so the queue is read after the collector
            // has handled the list.
            runBlocking { OrderChangeCollector(activity, 1).emit(changed.toList()) }
            return activity.popupManager.banners.map { it.getType() }
        }
        val time = BriefOrderChangeState.TIME_CHANGED
        val cancelled = BriefOrderChangeState.CANCELLED

        assertEquals(listOf(BannerType.CollectionTimeChangedSingle), shown(brief("1", time)))
        // A lone time change without its new interval is not told.
        assertEquals(emptyList<BannerType>(), shown(brief("1", time, time = null)))
        // Two time changes merge into a single plural popup rather than two single ones.
        assertEquals(listOf(BannerType.CollectionTimesChanged), shown(brief("1", time), brief("2", time)))
        assertEquals(listOf(BannerType.ReservationChanged), shown(brief("1", cancelled)))
        // One cancelled among two changed orders takes the plural popup; parcel orders are never told.
        assertEquals(listOf(BannerType.ReservationsChanged, BannerType.CollectionTimeChangedSingle),
            shown(brief("1", cancelled), brief("2", time)))
        assertEquals(emptyList<BannerType>(), shown(brief("1", cancelled, OrderType.MANUFACTURER)))
    }

    @Test
    fun anActiveVoucherIsShownInTheVoucherBannerOncePerUser() {
        // The voucher is added through the app's pickup repository before the activity exists, so
        // the screen's first load finds it.
        runBlocking { app.component.pickupRepository.get().addVoucher("WELCOME5") }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = activity.mainBinding!!.includedToolbar
        // The included toolbar's rootLayout is the voucher banner; it turns visible once the
        // voucher is loaded.
        awaitUntil(Duration.ofMillis(100)) { banner.rootLayout.visibility == View.VISIBLE }
        assertEquals("You have a voucher", banner.popupTitle.text.toString())
        assertEquals("Welcome voucher: use it when you pay for your next order.", (banner.tvTopText as TextView).text.toString())
        // It closes by itself after a while.
        awaitUntil(Duration.ofMillis(100)) { banner.rootLayout.visibility == View.GONE }

        // A second main screen for the same user, after the banner was shown once, must keep it
        // hidden.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time give the banner every chance to show before its visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, again.mainBinding!!.includedToolbar.rootLayout.visibility)
    }

    @Test
    fun withTheSystemNotificationsOffTheMainScreenAsksAgainForPush() {
        // Robolectric's NotificationManager shadow now reports notifications as disabled for the
        // whole app.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted on the main looper, where the check that starts the opt-in screen
        // takes place.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(OptInActivity::class.java.name, opened.component!!.className)
        // The push kind reaches the opt-in screen as the OPT_IN_TYPE extra.
        assertEquals("push", opened.getStringExtra("OPT_IN_TYPE"))
    }
}
