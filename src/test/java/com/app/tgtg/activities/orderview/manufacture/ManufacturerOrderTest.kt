/*
 * Drives the parcel order screen under Robolectric against a BackendServer, with the user signed
 * in before each test. A test either clicks the seed user's parcel row in OrderListActivity, or
 * creates and pays a new order through the app's API service and then calls the list's state
 * callback with it. In both cases the intent the list starts is taken from the shadow and used to
 * build ManufacturerOrderActivity, so the screen gets the same extras the history passes. Loading
 * is asynchronous, so views and backend state are polled with awaitUntil. ApiHolder.server must
 * point at the server before logIn runs.
 */
package com.app.tgtg.activities.orderview.manufacture

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.await
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A parcel's order screen, opened as the order history opens orders, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerOrderTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit builds a new instance for every test method, so each test starts its own server with
     * fresh state.
     */
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        // Set before logIn, so that any request made while signing in goes to this test's server.
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() {
        // Releases the local database from the app component, which outlives the test, before the
        // server stops.
        app.component.localDatabaseProvider.get().close()
        backend.shutdown()
    }

    /** Pays a parcel and opens its order screen as the order history does; returns the order's id and the screen. */
    private fun openPaidParcel(): Pair<String, ManufacturerOrderActivity> {
        // Creates an order with CreateOrderRequest(1) and pays it. The returned payment id is then
        // marked paid in backend state under the state's lock, which the server also works with.
        val orderId = runBlocking {
            val api = app.component.apiService.get()
            val order = api.createOrder("3101", CreateOrderRequest(1)).getOrThrow().order!!
            api.payOrder(order.orderId, CreatePaymentRequest(paymentMethodId = "card-visa-4242")).getOrThrow().paymentId!!
            .let { synchronized(backend.state) { backend.state.setPaid(it) } } // the provider stand-in settles it
            order.orderId
        }
        // Fetches the order again after payment, so the list callback gets its paid state rather
        // than the state returned at creation.
        val order = runBlocking { app.component.apiService.get().getOrder(orderId).getOrThrow().order }
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // Calls the list's callback the way a row tap does, with false and null as the last two
        // arguments. The callback starts the order screen.
        list.onStateChanged(order, false, null)
        // nextStartedActivity removes the intent from the shadow's queue, so it can be read only
        // once.
        val intent: Intent = shadowOf(list).nextStartedActivity
        return orderId to Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
    }

    @Test
    fun theSeedUsersParcelNotYetShippedIsInTheOrderHistoryAndOpensItsScreen() {
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // Depth-first search for the TextView whose text is exactly "Pantry parcel". It returns
        // null until the list has rendered, and await keeps retrying until it does not.
        fun find(v: android.view.View): android.view.View? = if ((v as? android.widget.TextView)?.text == "Pantry parcel") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val row = await { find(list.window.decorView) }
        // The title may not be clickable itself, so the walk climbs its parents to the first
        // clickable ancestor, the row, and clicks it.
        generateSequence(row) { it.parent as? android.view.View }.first { it.isClickable }.performClick()
        val screen = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The status label is filled only after the order loads, so the test waits for it before
        // checking the cancel action.
        awaitUntil { screen.binding.secondSection.statusLabel.text == "Order confirmed" }
        assertEquals("Cancel order", screen.binding.firstSection.tvCancelAction.text)
    }

    @Test
    fun aPaidParcelShowsItsStatusAndIsCancelledFromItsScreen() {
        val (orderId, screen) = openPaidParcel()
        val status = screen.binding.secondSection.statusLabel
        awaitUntil { status.text == "Order confirmed" }
        assertEquals(app.getColor(R.color.green_50), status.currentTextColor) // the title colour the observer gives
        assertEquals("Pantry parcel", screen.binding.firstSection.orderItemTitle.text)
        assertEquals(orderId, screen.binding.firstSection.tvOrderId.text)

        // Cancelling opens a confirmation popup. Idling the main looper lets the popup show before
        // its positive button is looked up on the latest popup window.
        screen.binding.firstSection.tvCancelAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnPositive).performClick()

        // The cancel reaches the server asynchronously, so the test waits first for the stored
        // stage and then for the label to follow it.
        awaitUntil { backend.state.orders[orderId]!!.stage == Stage.CANCELLED }
        awaitUntil { status.text == "Cancelled" }
    }

    @Test
    fun aShippedParcelsTrackAndTraceButtonOpensTheCarriersPage() {
        val (_, screen) = openPaidParcel()
        awaitUntil { screen.binding.secondSection.statusLabel.text == "Order confirmed" }
        // Replaces the observed order with a copy that carries one tracking URL. The observer then
        // shows a button for it as child 0 of the container.
        val order = screen.getOrderViewModel().orderLiveData.value!!
        val link = "https://carrier.example/track/42"
        screen.getOrderViewModel().orderLiveData.value =
            order.copy(additionalOrderInformation = AdditionalOrderInformation(trackAndTraceUrls = listOf(link)))

        val button = screen.binding.secondSection.trackAndTraceUrlContainer.getChildAt(0) as Button
        assertEquals("Track parcel 1", button.text)
        button.performClick()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(link, web.getStringExtra("URL"))
        assertEquals("Track parcel 1", web.getStringExtra("STRING_TITLE"))
    }
}
