/*
 * Signs in before each test, then walks the purchase path: ItemViewActivity's Reserve button opens
 * EmbeddedCheckoutFragment, tagged "CHECKOUT", whose buy button opens PaymentFragment, tagged
 * "EmbeddedPaymentFragment". The backend keeps a reserved order's payment unpaid until a test
 * calls setPaid while holding the state's lock; the payment sheet only notices this by polling,
 * and then starts PostPurchaseActivity, which the tests build from the started intent to reach its
 * success fragment. awaitUntil and await poll the UI, and awaitPolled steps a second at a time to
 * cover the sheet's polling interval. The tests cover a settled payment, a declined card, going
 * back from the payment options, cancelling and reopening, resuming an open payment at the next
 * start, a per-user limit, the price lines and a user with no saved card.
 */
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
import com.app.tgtg.activities.main.MainActivity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import adapters.StoredPaymentAdapter
import android.widget.Button
import android.widget.TextView
import app.checkout.PaymentFragment
import app.ui3.PaymentErrorDialog
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.await
import com.app.tgtg.backend.setPaid
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reserve on the offer screen: the checkout sheet, its price lines, and paying through the payment sheet on the backend
 * stand-in, whose payment provider answers unpaid until the test settles the payment.
 */
@RunWith(RobolectricTestRunner::class)
class ReserveAndPayTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // Logging in needs ApiHolder pointed at this backend first, so the order of these two
        // steps matters.
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Opens offer [itemId] as the app does, taps Reserve and waits for the sheet's prices and methods. */
    private fun openCheckout(itemId: String = "3001"): Pair<ItemViewActivity, EmbeddedCheckoutFragment> {
        // "item_id" is the extra the offer screen reads; deep links and the splash route to it
        // with the same key.
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // Both flags must settle before tapping, otherwise the Reserve tap could come before the
        // offer's data has loaded.
        awaitUntil { activity.viewModel.isLoaded && activity.viewModel.loadingData.value == false }
        activity.binding.reserveButton.performClick()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        // Waits until the buy button is enabled, the sign that prices and payment methods have
        // arrived, so a tap on it is acted on.
        awaitUntil { sheet.binding?.btnBuy?.isEnabled == true }
        return activity to sheet
    }

    /** Taps the open sheet's buy button and waits for the payment sheet it opens. */
    private fun buy(activity: ItemViewActivity, sheet: EmbeddedCheckoutFragment): PaymentFragment {
        sheet.binding!!.btnBuy.performClick()
        // The nullable cast makes the lookup return null, and await keep polling, until the
        // payment fragment has been committed.
        return await { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment? }
    }

    /** The payment the provider stand-in keeps open for the reserved order of offer 3001. */
    private fun openPayment(): String = await {
        // The lock is held because the server's threads change the state; singleOrNull gives null
        // when there is no reserved order for offer 3001, and also when there is more than one, so
        // await keeps waiting until exactly one exists.
        synchronized(backend.state) { backend.state.orders.values.singleOrNull { it.offer.seed.itemId == "3001" && it.stage == Stage.RESERVED }?.paymentId }
    }

    /** Runs the looper a second at a time (the payment sheet polls every 3 s) until [value] gives something. */
    private fun <T> awaitPolled(value: () -> T?): T {
        var found: T? = null
        // The value that met the condition is captured in the predicate and returned, instead of
        // calling value() again; that matters because nextStartedActivity removes the intent it
        // returns.
        awaitUntil(Duration.ofSeconds(1)) { value()?.also { found = it } != null }
        return found!!
    }

    /** The payment sheet of [activity] closed and the post-purchase flow opened: the order and its success screen. */
    private fun awaitSuccessScreen(activity: ItemViewActivity): Pair<String, PurchaseSuccessFragment> {
        val started = awaitPolled { shadowOf(activity).nextStartedActivity }
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        val postPurchase = Robolectric.buildActivity(PostPurchaseActivity::class.java, started).setup().get()
        awaitUntil { postPurchase.navController.currentDestination != null }
        // The success screen is the single child of the navigation host in fragment_container once
        // its first destination is set.
        val success = postPurchase.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.fragments.single() as PurchaseSuccessFragment
        // The post-purchase intent carries the new order's id under RECEIPT_ID, and the tests use
        // it as a key into the backend's orders.
        return started.getStringExtra("RECEIPT_ID")!! to success
    }

    @Test
    fun theMainScreenReadsTheOrdersAgainWhenShownAfterAPurchase() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen is created and then sent to the background for the whole purchase, so
        // bringing it back later is the only thing that can make it read the orders again.
        main.pause().stop()
        val (activity, sheet) = openCheckout()
        sheet.binding!!.btnAllergensPositive.performClick()
        buy(activity, sheet)
        synchronized(backend.state) { backend.state.setPaid(openPayment()) }
        val (orderId, _) = awaitSuccessScreen(activity)

        main.restart().start().resume()
        val orders = app.component.orderRepository.get()
        // Polls every 100 ms until the repository's order list includes the order just paid.
        awaitUntil(Duration.ofMillis(100)) { orders.orders.any { it.orderId == orderId } }
    }

    @Test
    fun aPaymentTheProviderSettlesLandsOnTheSuccessScreen() {
        // The impact count is read before buying so the check after the purchase tests only the
        // change: two bags bought gives bagsBefore + 2.
        val bagsBefore = AppSettings2.getUserImpact().magicBagCount
        val (activity, sheet) = openCheckout()
        val binding = sheet.binding!!
        binding.btnAllergensPositive.performClick()
        // One tap raises the quantity from 1 to 2.
        binding.ivIncreaseQuantity.performClick()
        assertEquals("2", binding.tvSelectedQuantity.text.toString())
        // With a saved card, the buy button names it and pays with it directly.
        assertEquals("Pay with •••• 4242", binding.btnBuy.text.toString())
        val payment = buy(activity, sheet)

        // Unsettled, the payment keeps the sheet waiting over the third-party dialog, kept to be resumed.
        val paymentId = openPayment()
        // The wait fragment is a child of the payment sheet and exists only while the payment is
        // unsettled.
        awaitUntil { payment.childFragmentManager.findFragmentByTag(PaymentFragment.WAIT_TAG) != null }
        // The open payment is also recorded in AppSettings2, which is what lets a later start
        // resume it; it is cleared once the purchase succeeds.
        assertEquals(paymentId, AppSettings2.pendingPayment().paymentId)
        synchronized(backend.state) { backend.state.setPaid(paymentId) }

        val (orderId, success) = awaitSuccessScreen(activity)
        val order = backend.state.orders.getValue(orderId)
        assertEquals(Stage.PAID, order.stage)
        assertEquals(2, order.quantity)
        assertEquals("Your food is reserved!", success.binding!!.title.text.toString())
        assertEquals(bagsBefore + 2, AppSettings2.getUserImpact().magicBagCount)
        assertNull(activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
        assertNull(AppSettings2.pendingPayment().paymentId)
    }

    @Test
    fun aRefusedPaymentEndsInTheSheetsFailureAfterPolling() {
        val (activity, sheet) = openCheckout()
        sheet.binding!!.btnAllergensPositive.performClick()
        // "Other payment method" lists the methods; the stand-in's provider declines this card.
        sheet.binding!!.btnPaymentOther.performClick()
        val list = sheet.binding!!.optionList
        // Finds the adapter position of the card the backend declines among the stored methods.
        val declining = (list.adapter as StoredPaymentAdapter).items.indexOfFirst { it.paymentMethods?.cardIdentifier == "card-mc-0002" }
        // The RecyclerView binds the row only after a layout pass, so the test waits for its
        // holder before tapping.
        awaitUntil(Duration.ofMillis(100)) { list.findViewHolderForAdapterPosition(declining) != null }
        list.findViewHolderForAdapterPosition(declining)!!.itemView.performClick()
        val payment = await { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment? }
        // Tapping a method row opens the payment sheet with that method at once, with no separate
        // buy tap.
        assertEquals("Mastercard •••• 0002", payment.viewModel.selectedMethods!!.displayName)

        // The failure arrives only through the payment sheet's polling, so the dialog is awaited a
        // second at a time.
        val error = awaitPolled { activity.supportFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog? }
        awaitUntil { error.view != null && activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") == null }
        assertEquals(app.getString(R.string.payment_error_description_payment_failed), (error._binding!!.listWrapper as TextView).text.toString())
        // The backend marks the declined order paymentFailed and aborts it, so the reservation is
        // released.
        assertEquals(Stage.ABORTED, backend.state.orders.values.single { it.offer.seed.itemId == "3001" && it.paymentFailed }.stage)
        // No loading overlay of either sheet is left over the offer's screen.
        assertFalse(sheet.loadingOverlay?.isShowing == true)
        assertFalse(payment.loadingOverlay?.isShowing == true)
        // No activity was started, so no success flow follows a refused payment.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePaymentOptionsStepGoesBackToTheCheckout() {
        val (_, sheet) = openCheckout()
        val binding = sheet.binding!!
        binding.btnAllergensPositive.performClick()
        binding.btnPaymentOther.performClick()
        // Page 2 together with full alpha means the switch to the options step has finished
        // animating; checking earlier could catch values from the middle of the transition.
        awaitUntil(Duration.ofMillis(100)) { sheet.currentPage == 2 && binding.llPaymentOptions.alpha == 1f }

        assertEquals(View.VISIBLE, binding.btnGoBack.visibility)
        binding.btnGoBack.performClick()
        // Going back returns the sheet to page 1 with the checkout step fully shown and the
        // options step hidden.
        awaitUntil(Duration.ofMillis(100)) { sheet.currentPage == 1 && binding.llCheckout.alpha == 1f }
        assertEquals(View.VISIBLE, binding.llCheckout.visibility)
        assertEquals(View.GONE, binding.llPaymentOptions.visibility)
    }

    @Test
    fun theCheckoutOpenedAgainAfterACancelledPaymentPaysWithTheSavedCard() {
        val (activity, sheet) = openCheckout()
        sheet.binding!!.btnAllergensPositive.performClick()
        val payment = buy(activity, sheet)
        val cancelled = openPayment()
        val wait = await { payment.childFragmentManager.findFragmentByTag(PaymentFragment.WAIT_TAG)?.view }
        // Cancelling from the wait view opens a popup window, read here as the application's
        // latest popup.
        wait.findViewById<Button>(R.id.btnCancel).performClick()
        // Tapping the popup's negative button lets the cancellation go ahead, as the waits below
        // expect: the checkout is opened again.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnNegative).performClick()
        // A new checkout fragment replaces the old one; !== tells it apart from the first sheet,
        // and a non-null view means it has been created.
        awaitUntil(Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT").let { it !== sheet && it?.view != null } }
        val again = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        // Waits until the backend has aborted the cancelled order and the new sheet holds no order
        // id, so the next buy starts a new order instead of reusing the aborted one.
        awaitUntil(Duration.ofMillis(100)) { backend.state.orders.getValue(backend.state.payments.getValue(cancelled).orderId).stage == Stage.ABORTED && again.viewModel.getOrderId() == null }

        assertEquals("Pay with •••• 4242", again.binding!!.btnBuy.text.toString())
        val paying = buy(activity, again)
        // The reopened sheet pays with the user's saved Visa card, as the first sheet did.
        assertEquals("Visa •••• 4242", paying.viewModel.selectedMethods!!.displayName)
    }

    @Test
    fun aPaymentLeftOpenIsResumedAtTheNextStart() {
        val (activity, sheet) = openCheckout()
        sheet.binding!!.btnAllergensPositive.performClick()
        buy(activity, sheet)
        val paymentId = openPayment()
        // The open payment must be recorded in AppSettings2 before the next start is simulated,
        // because the splash reads it from there.
        awaitUntil { AppSettings2.pendingPayment().paymentId == paymentId }

        // The next start: the splash takes the payment up on its offer's screen, whose payment sheet follows it again.
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toItem = await { shadowOf(splash).nextStartedActivity }
        assertEquals(ItemViewActivity::class.java.name, toItem.component!!.className)
        // resumePaymentFlow tells the offer screen to reopen the payment sheet for the recorded
        // payment instead of showing a plain offer.
        assertTrue(toItem.getBooleanExtra("resumePaymentFlow", false))
        val resumed = Robolectric.buildActivity(ItemViewActivity::class.java, toItem).setup().get()
        val payment = await { resumed.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment? }
        awaitUntil { payment.childFragmentManager.findFragmentByTag(PaymentFragment.WAIT_TAG) != null }
        synchronized(backend.state) { backend.state.setPaid(paymentId) }

        // The success screen reached after resuming belongs to the order of the payment that was
        // paid.
        assertEquals(backend.state.payments.getValue(paymentId).orderId, awaitSuccessScreen(resumed).first)
    }

    @Test
    fun aReservationOverTheUsersLimitIsRefusedWithItsReason() {
        val (activity, sheet) = openCheckout("3002") // the Cake bag: one a person, two left
        sheet.binding!!.btnAllergensPositive.performClick()
        // The sheet shows the quantity and total it reserves, past the limit too.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        assertEquals("2", sheet.binding!!.tvSelectedQuantity.text.toString())
        // The last price line is the total, and it is shown for a quantity of 2 even though the
        // offer allows only one per person.
        assertEquals("DKK90.0", (sheet.binding!!.priceParts.adapter as PriceLinesAdapter).lines.last().price)
        sheet.binding!!.btnBuy.performClick()

        // The refusal comes when the order is reserved, before any payment sheet exists, so the
        // error dialog is a child of the checkout sheet and not of the activity.
        val error = await { sheet.childFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog? }
        awaitUntil { error.view != null }
        assertEquals(app.getString(R.string.reservation_error_title_over_user_limit), (error._binding!!.title as TextView).text.toString())
        // No reserved order is left behind for the refused quantity.
        assertEquals(0, backend.state.orders.values.count { it.offer.seed.itemId == "3002" && it.stage == Stage.RESERVED })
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
        // The quantity shown follows the specification's value of 3, not the one selected on the
        // sheet.
        assertEquals("3", sheet.binding!!.tvSelectedQuantity.text.toString())
    }

    @Test
    fun aUserWithNoSavedCardSeesThePaymentChoicesWhenGooglePayIsNotAvailable() {
        // Clearing the user's cards on the backend leaves the checkout with no saved method to
        // offer.
        backend.state.users.values.single { it.data.email == "alex@example.com" }.cards.clear()
        val (_, sheet) = openCheckout()
        // Adyen's Google Pay check answers "not available" on this host: the sheet offers its plain buy button.
        awaitUntil { sheet.binding!!.btnBuy.text.toString() == app.getString(R.string.checkout_view_buy_button) }
        assertEquals(app.getString(R.string.checkout_view_buy_button), sheet.binding!!.btnBuy.text.toString())
        // The binding may have no such button at all, and that case counts as hidden.
        assertEquals(View.GONE, sheet.binding!!.btnGooglePayBlack?.root?.visibility ?: View.GONE)
    }
}
