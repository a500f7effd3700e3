/*
 * Exercises the order repository and its local database against a BackendServer: fetching orders,
 * a redeem made offline and synced later, and change detection between two brief-order lists.
 * buyBag prepares a user with one paid order by signing in with the emailed PIN, storing the
 * current user in shared preferences, then creating and paying an order through the API. The
 * repository and DAO are read through getters on each use, and stopBackend closes the database
 * before shutting the server down.
 */
package app.order3

import android.app.job.JobScheduler
import android.content.Context
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.tasks.RedeemWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** OrderRepository of the started app, with its local database, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private val repository get() = app.component.orderRepository.get()
    private val orderDao get() = app.component.localDatabaseProvider.get().orderDao()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
        backend.state.orders.values.removeIf { it.offer.parcel } // the seed's parcel order is none of these tests'
    }

    @After
    fun stopBackend() {
        app.component.localDatabaseProvider.get().close()
        backend.shutdown()
    }

    /** Signs in by the emailed PIN and buys one bag whose pickup window is open now; returns the order id. */
    private suspend fun buyBag(): String {
        val email = "alex@example.com"
        val auth = app.component.loginRepository.get()
        val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
        // The PIN comes from the last message the backend queued for this address, so it belongs
        // to the request just made.
        val pin = backend.state.outbox.last { it.to == email }.pin!!
        auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
        val userId = backend.state.users.values.first { it.data.email == email }.id
        // commit = true writes synchronously, so the current user is stored before the order calls
        // that follow.
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
            putString("currentUser", UserData(userId = userId).toJson())
        }
        val api = app.component.apiService.get()
        // Orders a quantity of 1 from offer 3001.
        val order = api.createOrder("3001", CreateOrderRequest(1)).getOrThrow().order!!
        api.payOrder(order.orderId, CreatePaymentRequest(paymentMethodId = "card-visa-4242")).getOrThrow().paymentId!!
            .let { synchronized(backend.state) { backend.state.setPaid(it) } } // the provider stand-in settles it
        return order.orderId
    }

    @Test
    fun loadingActiveOrdersCachesThemAndSchedulesTheUnredeemedCheck() = runBlocking {
        val orderId = buyBag()

        val orders = repository.fetchOrderList()

        // Only the order just bought is active, and it is cached locally in the ACTIVE state.
        assertEquals(listOf(orderId), orders.map { it.orderId })
        assertEquals(OrderState.ACTIVE, orderDao.getOrderById(orderId)!!.state)
        // The scheduled job's id is the order id's hashCode, and its extras carry the order id.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == orderId.hashCode() }
        assertEquals(orderId, job.extras.getString("ORDER_ID"))
    }

    @Test
    fun anOfflineRedeemIsKeptLocallyAndSentByRedeemWorkerLater() = runBlocking {
        val orderId = buyBag()
        repository.fetchOrderList()

        // Points the API at a server named unreachable, so the redeem call cannot reach the
        // backend.
        ApiHolder.server = Server(name = "unreachable", domain = "127.0.0.1:1", production = false, https = false)
        // The redeem still succeeds: the local row becomes REDEEMED with needsSync set, a
        // RedeemWorker is queued under its class name, and the backend order stays PAID.
        val redeemed = repository.redeemOrder(orderId, "code").getOrThrow()
        assertEquals(OrderState.REDEEMED, redeemed.state)
        assertEquals(true, orderDao.getOrderById(orderId)!!.needsSync)
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(RedeemWorker::class.java.name).get().isEmpty())
        assertEquals(Stage.PAID, backend.state.orders[orderId]!!.stage)

        ApiHolder.server = backend.server
        // With the backend reachable again, redeemUnsyncedOrders must send the pending redeem,
        // return true and remove the synced row from the database.
        assertTrue(repository.redeemUnsyncedOrders())
        assertEquals(Stage.REDEEMED, backend.state.orders[orderId]!!.stage)
        assertNull(orderDao.getOrderById(orderId))
    }

    @Test
    fun aNewBriefOrderListReportsMovedAndCancelledOrders() = runBlocking {
        val window = PickupInterval("2030-01-01T16:00:00Z", "2030-01-01T17:00:00Z")
        // The first list only sets the baseline, so nothing is reported yet.
        repository.publishRateableOrders(listOf(
            BriefOrder("a", OrderState.ACTIVE, timeInterval = window),
            BriefOrder("b", OrderState.ACTIVE, timeInterval = window),
            BriefOrder("c", OrderState.ACTIVE, timeInterval = window),
        ))
        assertTrue(repository.ordersStateFlow.value.isEmpty())

        // In this list a's end moves from 17:00 to 18:00, b becomes CANCELLED and c is unchanged,
        // so only a and b are reported, as TIME_CHANGED and CANCELLED.
        repository.publishRateableOrders(listOf(
            BriefOrder("a", OrderState.ACTIVE, timeInterval = window.copy(intervalEnd = "2030-01-01T18:00:00Z")),
            BriefOrder("b", OrderState.CANCELLED, timeInterval = window),
            BriefOrder("c", OrderState.ACTIVE, timeInterval = window),
        ))

        val changes = repository.ordersStateFlow.value.associate { it.orderId to it.changeState }
        assertEquals(mapOf("a" to BriefOrderChangeState.TIME_CHANGED, "b" to BriefOrderChangeState.CANCELLED), changes)
        // The cancelled order must also be stored in the auto-refund table with state CANCELLED.
        val stored = app.component.localDatabaseProvider.get().autoRefundDao().all()
        assertEquals(OrderState.CANCELLED, stored.single { it.orderId == "b" }.orderState)
    }
}
