package com.app.tgtg.activities.checkout

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.SpecificationLine
import app.ui.callbacks.PriceLinesAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import app.ui3.PaymentErrorDialog
import com.app.tgtg.await
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reserve on the offer screen: the checkout sheet, its price lines, and paying on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReserveAndPayTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Opens offer [itemId] as the app does, taps Reserve and waits for the sheet's prices and methods. */
    private fun openCheckout(itemId: String = "3001"): Pair<ItemViewActivity, EmbeddedCheckoutFragment> {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        awaitUntil { activity.viewModel.isLoaded && activity.viewModel.loadingData.value == false }
        activity.binding.reserveButton.performClick()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        return activity to sheet
    }

    /** Pays the open sheet's order with the method it shows and waits until the payment sheet is gone. */
    private fun pay(activity: ItemViewActivity, sheet: EmbeddedCheckoutFragment) {
        sheet.binding!!.btnBuy.performClick()
        val sheets = activity.supportFragmentManager
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") != null }
        awaitUntil { sheets.findFragmentByTag("EmbeddedPaymentFragment") == null }
    }

    @Test
    fun reservingTwoBagsAndPayingWithTheSavedCardPaysTheOrder() {
        val (activity, sheet) = openCheckout()
        val binding = sheet.binding!!
        binding.btnAllergensPositive.performClick()
        binding.ivIncreaseQuantity.performClick()
        assertEquals("2", binding.tvSelectedQuantity.text.toString())
        assertEquals("Pay with •••• 4242", binding.btnBuy.text.toString())

        pay(activity, sheet)

        val order = backend.state.orders.values.single { it.offer.seed.itemId == "3001" && it.quantity == 2 }
        assertEquals(Stage.PAID, order.stage)
    }

    @Test
    fun thePaidOrderOpensThePostPurchaseSuccessScreen() {
        val bagsBefore = AppSettings2.getUserImpact().magicBagCount
        val (activity, sheet) = openCheckout()
        sheet.binding!!.btnAllergensPositive.performClick()
        pay(activity, sheet)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        val order = backend.state.orders.getValue(started.getStringExtra("RECEIPT_ID")!!)
        assertEquals("3001", order.offer.seed.itemId)
        val postPurchase = Robolectric.buildActivity(PostPurchaseActivity::class.java, started).setup().get()
        awaitUntil { postPurchase.navController.currentDestination != null }
        val success = postPurchase.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.fragments.single() as PurchaseSuccessFragment
        assertEquals("Your food is reserved!", success.binding!!.title.text.toString())
        assertEquals(bagsBefore + order.quantity, AppSettings2.getUserImpact().magicBagCount)
    }

    @Test
    fun aReservationOverTheUsersLimitIsRefusedWithItsReason() {
        val (activity, sheet) = openCheckout("3002") // the Cake bag: one a person
        val api = app.component.apiService.get()
        runBlocking { api.createOrder("3002", CreateOrderRequest(1, backend.state.userByEmail("alex@example.com")!!.id)).getOrThrow() }
        sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()

        val error = await { sheet.childFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog? }
        awaitUntil { error.view != null }
        assertEquals(app.getString(R.string.reservation_error_title_over_user_limit), (error._binding!!.title as TextView).text.toString())
        assertEquals(1, backend.state.orders.values.count { it.offer.seed.itemId == "3002" && it.stage == Stage.RESERVED })
        // The sheet is back on its checkout step, its buttons usable again.
        awaitUntil(Duration.ofMillis(100)) { sheet.binding!!.llCheckout.alpha == 1f && sheet.binding!!.btnBuy.isEnabled }
        assertEquals(View.VISIBLE, sheet.binding!!.llCheckout.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") == null)
    }

    @Test
    fun priceLinesListTheBreakdownWithTheTotalLastInBold() {
        val (_, sheet) = openCheckout()
        val dkk = { units: Int -> Price("DKK", units, 2) }
        sheet.showPriceBreakdown(
            PriceSpecification(
                3, dkk(11700),
                listOf(SpecificationLine(dkk(9360), LineType.SUBTOTAL), SpecificationLine(dkk(2340), LineType.SALES_TAXES)),
            ),
        )
        val lines = (sheet.binding!!.priceParts.adapter as PriceLinesAdapter).lines
        assertEquals(listOf("Subtotal", "Sales tax", "Total"), lines.map { it.title })
        assertEquals(listOf(false, false, true), lines.map { it.isBold })
        assertEquals("3", sheet.binding!!.tvSelectedQuantity.text.toString())
    }

    @Test
    fun aUserWithNoSavedCardSeesThePaymentChoicesWhenGooglePayIsNotAvailable() {
        backend.state.users.values.single { it.data.email == "alex@example.com" }.cards.clear()
        val (_, sheet) = openCheckout()
        // Adyen's Google Pay check answers "not available" on this host: the sheet offers its plain buy button.
        awaitUntil { sheet.binding!!.btnBuy.text.toString() == app.getString(R.string.checkout_view_buy_button) }
        assertEquals(app.getString(R.string.checkout_view_buy_button), sheet.binding!!.btnBuy.text.toString())
        assertEquals(View.GONE, sheet.binding!!.btnGooglePayBlack?.root?.visibility ?: View.GONE)
    }
}
