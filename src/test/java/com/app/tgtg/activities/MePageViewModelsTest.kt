/*
 * Exercises three Me page view models (order history paging, privacy export and account deletion,
 * and profile saving), each built by hand from the app's component against a fresh test backend.
 * Each test first logs in and refreshes the user, so the repositories hold the backend's profile
 * before a view model reads it. The order test adds a year of orders to the backend and computes
 * the expected months and per-month contents from the backend's own records. It then pages the
 * view model until the history ends and compares the two. The other tests drive a view model
 * action, poll its LiveData for a result, and check both the backend state and the local state.
 */
package com.app.tgtg.activities

import com.app.tgtg.awaitUntil
import com.app.tgtg.logIn
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.di.AppComponent
import app.dranelor.NoUser
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.OrderRec
import com.app.tgtg.backend.Stage
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me page's screens (order history, privacy actions, profile), built as the view-model factory builds them, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MePageViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Logs in, then refreshes the user so the repository holds the backend's profile (the email
     * shown by the privacy screen and the birth date edited on the profile screen) before any view
     * model is built.
     */
    private fun logIn(): String = runBlocking {
        val userId = app.logIn(backend)
        app.component.userRepository.get().refreshUser().getOrThrow()
        userId
    }

    @Test
    fun orderHistoryComesMonthByMonthNewestFirstAndTheNextPageAddsOlderMonths() {
        val userId = logIn()
        // A year of monthly orders, every third one cancelled, on top of the seed's collected ones.
        val state = backend.state
        val offer = state.offers.values.first()
        for (k in 1..12) {
            // Order k is placed 30·k + 5 days back, so k = 1 gives 35 days and k = 12 gives 365
            // days, roughly a month apart; the expected months below come from the real dates, so
            // two orders in one month are still grouped correctly.
            val at = state.now().minus(30L * k + 5, ChronoUnit.DAYS)
            // k divisible by 3 (3, 6, 9, 12) gives CANCELLED and the other eight give REDEEMED;
            // each order has quantity 2 and a pickup window of one hour from at.
            val order = OrderRec(state.nextId(), userId, offer, 2, at, at.plus(1, ChronoUnit.HOURS), at,
                if (k % 3 == 0) Stage.CANCELLED else Stage.REDEEMED)
            state.orders[order.id] = order
        }
        // Expected months, newest first: all the user's orders, seeded ones included, grouped by
        // the UTC year and month of their pickup start.
        val byMonth = state.ordersOf(state.users.getValue(userId))
            .groupBy { YearMonth.from(it.pickupStart.atOffset(ZoneOffset.UTC)) }.toSortedMap(reverseOrder())

        val viewModel = OrderListViewModel(app.component.orderRepository.get(), app.component.receiptRepository.get(),
            app.component.notificationPreferences.get())
        // The orders LiveData is observed so that it updates while the test pages.
        viewModel.orders.observeForever { }
        viewModel.loadNextPage()
        awaitUntil { viewModel.currentData != null && viewModel.loading.value == false }
        // After the first load, currentData holds exactly PAGE_SIZE entries, which shows the
        // history is longer than one page.
        assertEquals(OrderListViewModel.PAGE_SIZE, viewModel.currentData!!.size)

        // Each further page adds the next older months, until a short page ends the history.
        repeat(2) {
            // Two more pages are expected to reach the short page that ends the history; the full
            // month list is then compared.
            viewModel.loadNextPage()
            awaitUntil { viewModel.loading.value == false }
        }
        val months = viewModel.orders.value!!
        // The month keys must match in order, which checks newest-first ordering as well as
        // missing or extra months.
        assertEquals(byMonth.keys.toList(), months.map { YearMonth.of(it.year!!, it.month!!) })
        months.forEach { month ->
            val expected = byMonth.getValue(YearMonth.of(month.year!!, month.month!!))
            // Within a month, orders are listed newest pickup first.
            assertEquals(expected.sortedByDescending { it.pickupStart }.map { it.id }, month.orderList!!.map { it.orderId })
            // Only collected bags count as saved.
            assertEquals(expected.filter { it.stage == Stage.REDEEMED }.sumOf { it.quantity }, month.magicBagCount)
        }
    }

    @Test
    fun privacyActionsMailTheDataToTheConfirmedAddressAndDeleteTheAccount() {
        val userId = logIn()
        val exporting = PrivacyActionViewModel(SavedStateHandle(mapOf("ACTION" to "SEND_DATA")),
            app.component.receiptRepository.get(), app.component.reviewRepository.get())
        // SEND_DATA is not a deletion, so isAccountDeletable is false, and the email starts as the
        // signed-in user's address.
        assertFalse(exporting.isAccountDeletable())
        assertEquals("alex@example.com", exporting.email)
        // The LiveData held inside exportUserSuccess is observed so that its value can be polled.
        exporting.exportUserSuccess.value.observeForever { }
        // Changing email before exportUser sends the export to the edited address, as the outbox
        // check below shows.
        exporting.email = "alex.private@example.com"
        exporting.exportUser(app)
        awaitUntil { exporting.exportUserSuccess.value.value != null }
        assertEquals("alex.private@example.com", backend.state.outbox.last().to)

        val deleting = PrivacyActionViewModel(SavedStateHandle(mapOf("ACTION" to "DELETE_ACCOUNT")),
            app.component.receiptRepository.get(), app.component.reviewRepository.get())
        assertTrue(deleting.isAccountDeletable())
        deleting.deleteUserSuccess.value.observeForever { }
        // Deletion removes the user from the backend, and the review repository's widget state
        // ends as NoUser.
        deleting.deleteUser(app)
        awaitUntil { deleting.deleteUserSuccess.value.value != null }
        assertFalse(backend.state.users.containsKey(userId))
        assertEquals(NoUser, app.component.reviewRepository.get().widgetState.value)
    }

    @Test
    fun profileSaveSendsTheEditedBirthDateOrReportsWhyItFailed() {
        val userId = logIn()
        val viewModel = ProfileViewModel(app.component.receiptRepository.get(), AppComponent.provideTrackingManager(app.component),
            app.component.notificationPreferences.get())
        viewModel.userData.observeForever { }
        viewModel.errorEvent.observeForever { }
        val stored = viewModel.userData.value
        // Edits the repository's user data in place before saving.
        viewModel.repository.getUserData().birthDate = "1990-03-15"
        var finished = false
        viewModel.saveUserData { finished = true }
        // This is an identity comparison: the save counts as done once userData holds a new
        // object, whatever its contents.
        awaitUntil { viewModel.userData.value !== stored }
        assertEquals("1990-03-15", backend.state.users.getValue(userId).data.birthDate)
        assertEquals("1990-03-15", viewModel.userData.value!!.birthDate)
        // A successful save does not run the callback, so finished stays false; the failing save
        // below does run it.
        assertFalse(finished)

        // With the backend down, the save fails, which runs the callback and sets errorEvent.
        backend.shutdown()
        viewModel.saveUserData { finished = true }
        awaitUntil { finished }
        assertTrue(viewModel.errorEvent.value != null)
    }
}
