/*
 * Exercises the Compose-based surprise bag order screen against a BackendServer that each test
 * starts for itself. buy creates and pays an order through the app's API and settles the payment
 * in the backend state. open reaches SurpriseBagOrderActivity through OrderListActivity, as the
 * order history does, and waits for the order to load; Compose nodes are then found by their test
 * tags. Each action is checked twice, once as the stage in backend.state and once as the
 * orderState text, which is polled inside runCatching because Compose assertions throw until the
 * text matches. The offline test swaps ApiHolder.server for an unreachable server and later runs
 * the queued RedeemWorker by hand.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.releaseComposeDispatcher
import com.app.tgtg.tasks.RedeemWorker
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** A surprise bag's order screen, opened from the order history, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderViewTest {
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() {
        app.component.localDatabaseProvider.get().close()
        backend.shutdown()
    }

    /** Buys one bag of [itemId] with the saved card; returns the order id. */
    private fun buy(itemId: String): String = runBlocking {
        val api = app.component.apiService.get()
        val order = api.createOrder(itemId, CreateOrderRequest(1)).getOrThrow().order!!
        api.payOrder(order.orderId, CreatePaymentRequest(paymentMethodId = "card-visa-4242")).getOrThrow().paymentId!!
            .let { synchronized(backend.state) { backend.state.setPaid(it) } } // the provider stand-in settles it
        order.orderId
    }

    /** Opens the order as the order history does (NavigationHelper.openOrder) and waits for it to load. */
    private fun open(orderId: String): SurpriseBagOrderActivity {
        val order = runBlocking { app.component.apiService.get().getOrder(orderId).getOrThrow().order }
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        list.onStateChanged(order, false, null)
        val intent: Intent = shadowOf(list).nextStartedActivity
        val screen = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup().get()
        // Compose nodes are queried only after this, so the screen is already showing an order.
        awaitUntil { screen.viewModel.orderFlow.value != null }
        return screen
    }

    /**
     * assertTextEquals throws when the text differs, which is why the waits below wrap this call
     * in runCatching.
     */
    private fun state(text: String) = compose.onNodeWithTag("orderState").assertTextEquals(text)

    private fun swipeToCollect() {
        compose.onNodeWithTag("collectNow").performClick()
        compose.onNodeWithTag("confirm").performClick()
        // The swipe ends half a width past the node's right edge, so the slider is dragged all the
        // way to its end.
        compose.onNodeWithTag("swipeToCollect").performTouchInput { swipeRight(startX = left, endX = right + width / 2) }
    }

    @Test
    fun anOpenedOrderShowsItsStateAndCountdownAndNoCancelOnceTheWindowStarted() {
        // Item 3001's window has already started, so the screen shows it ready to collect and
        // offers no cancel.
        open(buy("3001"))

        state("Ready to collect")
        compose.onNodeWithTag("orderItemName").assertTextEquals("Bread & pastry bag")
        compose.onNodeWithTag("orderCountdown").assertExists()
        compose.onNodeWithTag("cancelOrder").assertDoesNotExist()
    }

    @Test
    fun swipingRedeemsTheOrder() {
        val orderId = buy("3001")
        val screen = open(orderId)

        swipeToCollect()

        awaitUntil { backend.state.orders[orderId]!!.stage == Stage.REDEEMED }
        awaitUntil { runCatching { state("Collected") }.isSuccess }
        // Read again (as on the screen's next resume), the collected bag can be rated: its prompt opens the rating
        // screen for it (RatingPromptCoroutine, after its pause).
        screen.viewModel.fetchOrder(orderId)
        awaitUntil { screen.viewModel.promptUserForRatingFlow.value }
        compose.onNodeWithTag("rateOrder").performClick()
        // 400 ms of Compose clock time covers the prompt's pause before the rating screen starts.
        compose.mainClock.advanceTimeBy(400)
        var rating: ShadowActivity.IntentForResult? = null
        // Each call pops one recorded intent, so the loop keeps draining until the RatingActivity
        // start turns up and keeps it in rating.
        awaitUntil {
            // past the order screen's own start (from the order history)
            shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component!!.className == RatingActivity::class.java.name }
                ?.also { rating = it } != null
        }
        assertEquals(128, rating!!.requestCode)
        assertEquals(orderId, rating!!.intent.getParcelableExtra<Order>("order")!!.orderId)
    }

    @Test
    fun aSwipeWhileOfflineIsRedeemedByTheWorkerOnceTheBackendAnswers() {
        val orderId = buy("3001")
        open(orderId)

        ApiHolder.server = Server(name = "unreachable", domain = "127.0.0.1:1", production = false, https = false)
        swipeToCollect()
        // The screen shows Collected even though the backend still holds the order as PAID, as the
        // next line checks.
        awaitUntil { runCatching { state("Collected") }.isSuccess }
        assertEquals(Stage.PAID, backend.state.orders[orderId]!!.stage)
        // last() takes the most recently queued RedeemWorker request, and get() blocks on the
        // future that WorkManager returns.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(RedeemWorker::class.java.name).get().last()
        // The work requires a connected network, so WorkManager holds it back until the network
        // returns.
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)

        // What WorkManager does once the network is back: the app's worker factory builds the worker and runs it.
        ApiHolder.server = backend.server
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand with the work's id and tags, empty input data and one single-thread
        // executor for both executors, with app.analyticsComponent as the worker factory; the
        // progress and foreground updaters throw, so the test fails if the worker calls either
        // one.
        val params = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), app.analyticsComponent, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // createWorker returns null for a class name it cannot build, and the !! then fails the
        // test.
        val worker = app.analyticsComponent.createWorker(app, RedeemWorker::class.java.name, params)!!
        // startWork returns a future, and get() blocks until the redeem call has finished.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertEquals(Stage.REDEEMED, backend.state.orders[orderId]!!.stage)
    }

    @Test
    fun anOrderIsCancelledBeforeItsWindow() {
        // Item 3002's window has not started yet, so its order can still be cancelled.
        val orderId = buy("3002")
        open(orderId)

        compose.onNodeWithTag("cancelOrder").performClick()
        compose.onNodeWithTag("confirm").performClick()

        awaitUntil { backend.state.orders[orderId]!!.stage == Stage.CANCELLED }
        awaitUntil { runCatching { state("Cancelled") }.isSuccess }
    }

    @Test
    fun aCancelAfterTheWindowStartedIsRefusedAndTheOrderStays() {
        val orderId = buy("3002")
        open(orderId)
        // Moves the backend's clock 241 minutes forward, past the start of the order's window, so
        // the backend refuses the cancel.
        backend.state.timeShift = Duration.ofMinutes(241)

        compose.onNodeWithTag("cancelOrder").performClick()
        compose.onNodeWithTag("confirm").performClick()

        // After the refusal the cancel option disappears, while the order stays PAID and the
        // screen keeps showing it ready to collect.
        awaitUntil { runCatching { compose.onNodeWithTag("cancelOrder").assertDoesNotExist() }.isSuccess }
        assertEquals(Stage.PAID, backend.state.orders[orderId]!!.stage)
        state("Ready to collect")
    }

    @Test
    fun aBagCanBeReportedNotCollected() {
        val orderId = buy("3001")
        open(orderId)

        compose.onNodeWithTag("notCollected").performClick()
        compose.onNodeWithTag("confirm").performClick()

        awaitUntil { backend.state.orders[orderId]!!.stage == Stage.NOT_COLLECTED }
        awaitUntil { runCatching { state("Not collected") }.isSuccess }
    }

    @Test
    fun aCharityOrderHasAPickupDocument() {
        backend.state.users.values.first { it.data.email == "alex@example.com" }.charity = true
        val orderId = buy("3001")

        // For a charity the details come back as the pickup document response; the cast fails the
        // test for any other answer.
        val answer = runBlocking { app.component.orderRepository.get().getOrderDetails(orderId).getOrThrow() }
        val url = (answer as CharityPickupDocumentResponse).charityPickupDocumentUrl!!
        // The document is fetched with a new OkHttpClient, outside the app's API client, from the
        // url the backend returned.
        val pdf = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be searched as
        // text.
        assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF-"))
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains("Order $orderId"))
    }
}
