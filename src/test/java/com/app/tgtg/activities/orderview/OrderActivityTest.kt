/*
 * Checks OrderActivity, the order screen used for charity orders, together with the loyalty card's
 * info dialog, under Robolectric with each test using its own BackendServer. Before each test the
 * app logs in, and the seeded user found by email is then marked as a charity on the backend, so
 * the orders it creates come back as CHARITY. Orders are created and paid through the app's API
 * service, with the payment settled directly in the backend state. They are then opened the way
 * the order history does, through OrderListActivity.onStateChanged, whose started intent is
 * replayed into a built OrderActivity.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.view.View
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order2.OrderStatusView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.awaitUntil
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.setPaid
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import deeplink.OrderDetailsDeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog

/** A charity's order: the order history opens it on OrderActivity, which shows its status and collects it. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signInAsCharity() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // The flag is set on the backend's user record after login, so it shapes only what the
        // backend returns from then on.
        backend.state.users.values.first { it.data.email == "alex@example.com" }.charity = true
    }

    @After
    fun stopBackend() {
        app.component.localDatabaseProvider.get().close()
        backend.shutdown()
    }

    @Test
    fun aCharityOrderOpensOnItsScreenShowsItsStatusAndIsCollectedBySwiping() {
        val orderId = runBlocking {
            val api = app.component.apiService.get()
            // One unit of item 3001; getOrThrow fails the test at once if the API returns an
            // error.
            val order = api.createOrder("3001", CreateOrderRequest(1)).getOrThrow().order!!
            api.payOrder(order.orderId, CreatePaymentRequest(paymentMethodId = "card-visa-4242")).getOrThrow().paymentId!!
            .let { synchronized(backend.state) { backend.state.setPaid(it) } } // the provider stand-in settles it
            order.orderId
        }
        // The order is read back through the API so the history receives it as the app would.
        val order = runBlocking { app.component.apiService.get().getOrder(orderId).getOrThrow().order }
        assertEquals(OrderType.CHARITY, order!!.orderType)
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // onStateChanged is the order history's open path: it starts the screen that fits the
        // order's type and does not show the order itself.
        list.onStateChanged(order, false, null)
        val intent: Intent = shadowOf(list).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val status = (screen.getHeader() as OrderStatusView).binding.tvStatus
        // Polls the status text every 50 ms until the loaded order shows as reserved.
        awaitUntil(Duration.ofMillis(50)) { status.text == "Reserved" }

        // Calls the slider's redeem listener directly instead of performing a swipe gesture.
        screen.binding.detailsSheet.slider.redeemListener!!.onRedeem()
        // The redeem is confirmed on the backend first and then on the screen.
        awaitUntil(Duration.ofMillis(50)) { backend.state.orders[orderId]!!.stage == Stage.REDEEMED }
        awaitUntil(Duration.ofMillis(50)) { status.text == "Collected" }
        theCollectSheetClosesOnceCollected(screen)

        // Opened again from the history, the collected order's sheet closes the same way.
        list.onStateChanged(order, false, null)
        // The same order object, read before collection, is passed again; the screen still shows
        // Collected because it loads the status itself.
        val again = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        awaitUntil(Duration.ofMillis(50)) { (again.getHeader() as OrderStatusView).binding.tvStatus.text == "Collected" }
        theCollectSheetClosesOnceCollected(again)
    }

    /** The collect sheet has swapped its collect step for the confirmation, whose close takes the sheet down. */
    private fun theCollectSheetClosesOnceCollected(screen: OrderActivity) {
        val sheet = screen.binding.includedLayout
        // isShown requires the icon and all of its parents to be visible, so it holds only once
        // the confirmation step is on screen.
        awaitUntil(Duration.ofMillis(50)) { sheet.imClose.isShown }
        assertEquals(View.GONE, sheet.stepOneView.visibility)
        sheet.imClose.performClick()
        awaitUntil(Duration.ofMillis(50)) {
            // Collapsed with a zero peek height means the sheet is completely out of view.
            screen.bottomsheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && screen.bottomsheetBehavior.peekHeight == 0
        }
    }

    @Test
    fun anOrderOfAnotherUserOpenedByAReceiptLinkIsToldNotFoundAndTheScreenCloses() {
        // The order belongs to the seeded food bank user, not to the logged-in user.
        val foodbank = backend.state.users.values.first { it.data.email == "foodbank@example.com" }.id
        val theirs = backend.state.orders.values.first { it.userId == foodbank }.id
        val host = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // The deep link's click handler starts the order screen from the host, as opening a
        // receipt link would.
        OrderDetailsDeepLink(theirs).clickHandler(host)
        val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The screen finishes itself once the backend refuses the order, and the toast gives the
        // reason.
        awaitUntil(Duration.ofMillis(50)) { screen.isFinishing }
        assertEquals("The order could not be found.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLoyaltyCardsInfoButtonShowsWhatAFullCardGivesAndLinksItsTerms() {
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // Inflated from the dialog layout only to obtain a LoyaltyCardView; it is never attached
        // to a window.
        val card = activity.layoutInflater.inflate(R.layout.loyalty_card_status_dialog, null)
            .findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        // 475 minor units with 2 decimals is 4.75, the amount the first segment must mention.
        card.price = Price("EUR", 475, 2)
        // The label is the terms address that the dialog turns into the third segment's link.
        card.label = "${backend.url}/legal/loyalty-terms"

        card.findViewById<View>(R.id.ivInfo).performClick()
        val info = ShadowDialog.getLatestDialog()

        val segment1 = info.findViewById<TextView>(R.id.tvSegment1).text.toString()
        assertTrue(segment1, segment1.contains("4.75"))
        val terms = info.findViewById<TextView>(R.id.tvSegment3).text as Spanned
        // The terms text must carry exactly one URLSpan, and its url must equal the label.
        assertEquals(card.label, terms.getSpans(0, terms.length, URLSpan::class.java).single().url)
    }
}
