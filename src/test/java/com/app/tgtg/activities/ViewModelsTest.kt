/*
 * Builds view models by hand from the running app's component and checks them against a
 * BackendServer that each test instance starts, points ApiHolder at before every test and shuts
 * down after it. The voucher test logs in and adds a voucher code, then spins the main looper
 * until the view model's LiveData fills, since its calls answer off the main thread. The rating
 * test needs no network: it seeds the order repository with an earlier order from the same store
 * and reads the question list, which changes as soon as the rating source changes.
 */
package com.app.tgtg.activities

import com.app.tgtg.logIn
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.animation.QuestionType
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** View models of the started app, built from its component's objects as the view-model factory builds them. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own BackendServer
     * while the application object is shared by all of them.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        // Runs before any test body, so the login and repository calls in the tests go to this
        // instance's backend.
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    private suspend fun logIn() {
        app.logIn(backend)
    }

    /** Runs the main looper until [live] holds a value (the view model's calls go over loopback). */
    private fun <T> awaitValue(live: LiveData<T>): T? {
        // The empty observer makes the LiveData active, so a LiveData that starts its work only
        // while observed begins loading; it is never removed.
        live.observeForever { }
        val end = System.currentTimeMillis() + 30_000
        while (live.value == null && System.currentTimeMillis() < end) {
            // Idling runs whatever was posted to the main thread, such as a postValue from a
            // background call, and the sleep gives those background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After 30 seconds without a value this returns null, so the caller's !! or assertion
        // fails instead of the test hanging.
        return live.value
    }

    @Test
    fun voucherDetailsComeWithTheStoresOfTheVoucherOrAnError() {
        runBlocking {
            logIn()
            // getOrThrow fails the test here if the code is refused, rather than at the later
            // detail assertions.
            app.component.pickupRepository.get().addVoucher("BAKERY3").getOrThrow()
        }
        val viewModel = VoucherDetailViewModel(SavedStateHandle(), app.component.pickupRepository.get())

        viewModel.loadVoucherDetails("9002")
        // voucherState holds a pair, split here into the voucher details and the list of stores it
        // can be used at.
        val (details, stores) = awaitValue(viewModel.voucherState)!!

        assertEquals("Bakery trio", details.name)
        assertEquals(listOf("2001"), stores.map { it.storeId })
        // The loading flag must already be false once the result is in, so no spinner is left on
        // screen.
        assertEquals(false, viewModel.loadingState.value)

        val other = VoucherDetailViewModel(SavedStateHandle(), app.component.pickupRepository.get())
        other.loadVoucherDetails("9001") // not added by this user
        // A refused load fills errorState and leaves voucherState null, so a screen that failed
        // never shows stale details.
        assertNotNull(awaitValue(other.errorState))
        assertNull(other.voucherState.value)
    }

    @Test
    fun ratingQuestionsFollowTheOverallRatingAndWhetherTheUserOrderedFromTheStoreBefore() {
        val orders = app.component.orderRepository.get()
        // An earlier order from store 2001 means the new order's store is one the user has bought
        // from before; the expected lists below include RETURNING_USER on that basis.
        orders.briefOrders = listOf(BriefOrder(orderId = "earlier", briefStoreInfo = BriefStoreInfo(storeId = "2001")))
        val order = Order(orderId = "now", storeId = "2001", totalPrice = Price("DKK", 3900, 2))
        // The order and the overall rating of 5 reach the view model through SavedStateHandle,
        // under the keys "order" and "rating", as navigation arguments would.
        val viewModel = RatingViewModel(SavedStateHandle(mapOf("order" to order, "rating" to 5)), orders,
            config.ExperimentManager(app.component.userRepository.get()), app.component.eventTrackingManager.get())

        // With a rating of 5 the list opens with EXPERIENCE, and no questions about what went
        // wrong are asked.
        assertEquals(listOf(QuestionType.EXPERIENCE, QuestionType.RETURNING_USER, QuestionType.BOUGHT_ANYTHING_ELSE,
            QuestionType.HOW_MUCH_SPENT, QuestionType.BUY_AGAIN), viewModel.questions.value)

        viewModel.overallRatingSource.value = 2
        // Idling lets the view model's observers of the new rating run and rebuild the list before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // With a rating of 2, the bag and collection questions and their what-went-wrong
        // follow-ups replace EXPERIENCE; the rest of the list is unchanged.
        assertEquals(listOf(QuestionType.BAG_CONTENT, QuestionType.WHAT_WRONG_BAG, QuestionType.COLLECTION,
            QuestionType.WHAT_WRONG_COLLECTION, QuestionType.RETURNING_USER, QuestionType.BOUGHT_ANYTHING_ELSE,
            QuestionType.HOW_MUCH_SPENT, QuestionType.BUY_AGAIN), viewModel.questions.value)
        // The "bought anything else" page stays locked until answered yes.
        assertEquals(false, viewModel.isQuestionEnabled(5))
        // No looper idle is needed between setting the source and checking, so isQuestionEnabled
        // reads the current answer directly.
        viewModel.boughtAnythingElseSource.value = true
        assertEquals(true, viewModel.isQuestionEnabled(5))
    }
}
