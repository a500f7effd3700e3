package com.app.tgtg.activities.checkout

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedPaymentFragment
import app.ui3.PaymentErrorDialog
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Reserving an offer in the checkout and paying for it, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Reserves two bags of [itemId] and pays with the saved card [card] through the payment sheet. */
    private fun reserveTwoAndPay(itemId: String, card: String): Pair<MainActivity, String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val checkout = ViewModelProvider(activity)[EmbeddedCheckoutViewModel::class.java]
        val item = runBlocking { app.component.apiService.get().getItem(itemId, ItemRequest(origin = LatLngInfo(55.6761, 12.5683))).getOrThrow() }
        checkout.savedState.put(item, "item")
        runBlocking { checkout.loadPaymentMethods() }
        checkout.selectedPriceQuantity = 2
        checkout.selectedPaymentMethod = checkout.getPaymentMethods()!!.first { it.cardIdentifier == card }
        var reserved: Boolean? = null
        checkout.priceEvent.observeForever { reserved = it }
        checkout.createOrder(true)
        awaitUntil { reserved != null }
        val orderId = checkout.getOrderId()!!
        EmbeddedPaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", checkout.selectedPaymentMethod)
                putLong("orderCreatedAt", System.currentTimeMillis())
                putString("itemId", itemId)
            }
        }.show(activity.supportFragmentManager, "EmbeddedPaymentFragment")
        return activity to orderId
    }

    @Test
    fun payingWithACardCompletesTheOrder() {
        val (activity, orderId) = reserveTwoAndPay("3001", "card-visa-4242")
        val sheets = activity.supportFragmentManager
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") != null }
        // The sheet closes once the order's state, polled by the checkout, says paid.
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") == null }
        assertEquals(Stage.PAID, backend.state.orders[orderId]!!.stage)
        assertEquals(2, backend.state.orders[orderId]!!.quantity)
    }

    @Test
    fun aDeclinedPaymentShowsTheFailureAndLeavesTheOrderUnpaid() {
        val (activity, orderId) = reserveTwoAndPay("3001", "card-mc-0002")
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("error_view") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("error_view") is PaymentErrorDialog)
        assertEquals(Stage.RESERVED, backend.state.orders[orderId]!!.stage)
    }
}
