/*
 * Extensions that wire SurpriseBagOrderActivity to its view model's flows and let the order sheet
 * change the order. The activity's suspend observers collect until their coroutine is cancelled,
 * and observeOrderUpdates turns a state change into an activity result. The view model side reads
 * the current order from orderFlow, does nothing when no order is loaded, and republishes or
 * reloads the order after acting on it.
 */
package orderpickup

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.notifications.LocalNotificationManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import qd.AppDependency

/**
 * What the surprise bag order screen ([SurpriseBagOrderActivity]) watches and the order actions
 * its sheet runs on [SurpriseBagOrderViewModel]: cancelling, reporting a bag not collected and
 * keeping a rating given.
 */

/** The screen's local notifications (the rating prompt takes them away). */
val SurpriseBagOrderActivity.localNotificationManager: LocalNotificationManager
    get() = LocalNotificationManager(applicationContext)

/** The app-wide order state the screen watches (its injected order helper). */
fun SurpriseBagOrderActivity.appState(): AppDependency = appDependency

/** The system bars' insets of the window, so the content can keep clear of them. */
val SurpriseBagOrderActivity.systemInsetsFlow: StateFlow<Insets>
    get() = MutableStateFlow(
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE,
    )

/** The "already collected" alert: each alert the view model raises opens the dialog. */
suspend fun SurpriseBagOrderActivity.observeOrderEvents() {
    // Never completes on its own; each alert sets the dialog flag, even if it is already set.
    viewModel.recollectAlertFlow.collect { _dialogVisibleFlow.value = true }
}

/**
 * Once the shown order changes state (collected, cancelled, not collected), the screen's result
 * carries it back to the list that opened it: 123 for a collected order, 130 for a cancelled and
 * 131 for one not collected.
 */
suspend fun SurpriseBagOrderActivity.observeOrderUpdates() {
    // The first non-null state is the baseline, and only a later, different state sets a result:
    // ACTIVE then REDEEMED gives 123, while a reload that is still ACTIVE gives none.
    var first: OrderState? = null
    viewModel.orderFlow.collect { order ->
        val state = order?.state ?: return@collect
        if (first == null) first = state
        if (state == first) return@collect
        when (state) {
            OrderState.REDEEMED -> orderSetResult(state, 123)
            OrderState.CANCELLED -> orderSetResult(state, 130)
            OrderState.NOT_COLLECTED -> orderSetResult(state, 131)
            else -> orderSetResult(state, Activity.RESULT_OK)
        }
    }
}

/** A change the backend reported for the shown order (a moved window, a cancellation) reloads it. */
fun SurpriseBagOrderActivity.onAppEvent(changes: List<BriefOrder>) {
    // Ignored until an order is loaded; changes to other orders are ignored too.
    val order = viewModel.orderFlow.value ?: return
    if (changes.any { it.orderId == order.orderId }) viewModel.fetchOrder(order.orderId)
}

/** Keeps the rating given on the rating screen with the shown order and ends the rating prompt. */
fun SurpriseBagOrderViewModel.saveOrderRating(rating: Int) {
    val order = orderFlow.value ?: return
    // The held order is replaced by a copy that carries the rating and is marked rated.
    _orderFlow.value = order.copy(overallRating = rating).apply { setRated(true) }
    _promptUserForRatingFlow.value = false
}

/**
 * Cancels the shown order on the backend and reloads it, whatever the answer, so the screen shows
 * the backend's state; returns the backend's answer (null when it could not be reached).
 */
suspend fun SurpriseBagOrderViewModel.cancelOrder(): CancelOrderState? {
    val order = orderFlow.value ?: return null
    // A null answer skips the reload, so the shown order stays as it was.
    val state = orderRepository.cancelOrder(order.orderId)
    if (state != null) loadOrder(order.orderId)
    return state
}

/**
 * Reports the shown order as not collected ([collectOrder]); the main screen reads its orders again (its banner
 * drops the order).
 */
suspend fun SurpriseBagOrderViewModel.markNotCollected() {
    // With no loaded order, nothing is reported.
    val order = orderFlow.value ?: return
    collectOrder(this, order)
    // Set only after collectOrder returns; an exception there leaves it unset.
    MainActivity.shouldRefreshOrders = true
}
