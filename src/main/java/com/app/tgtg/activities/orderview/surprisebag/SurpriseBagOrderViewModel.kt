/*
 * Holds the state of one surprise-bag order screen and starts the work that fills it. The order,
 * config value, rating prompt and adjusted amount live in mutable flows exposed read-only to the
 * activity. The orderpickup helpers, launched in viewModelScope, do the loading, tracking and
 * backend updates. At creation it loads the order named by the ORDERID saved-state key, or
 * populates an initial order when there is none.
 */
package com.app.tgtg.activities.orderview.surprisebag

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.EventTrackingManager
import app.continuations.UserRepository
import orderpickup.loadOrder
import orderpickup.populateInitialOrder
import orderpickup.startTrackingAndAnalyticsForOrder
import orderpickup.updateBackendAndRecordAnalytics
import app.order3.OrderRepository

class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    val _orderFlow = MutableStateFlow<Order?>(null)
    val orderFlow = _orderFlow.asStateFlow()

    /**
     * Stays 0 until set; the activity treats a value above 0 on an active order as opened from an
     * action.
     */
    val _configFlow = MutableStateFlow(0L)
    val configFlow = _configFlow.asStateFlow()

    /**
     * Has no replay buffer, so an alert emitted while nothing collects recollectAlertFlow is lost.
     */
    val _recollectAlertChannel = MutableSharedFlow<Unit>()
    val recollectAlertFlow = _recollectAlertChannel.asSharedFlow()

    val _promptUserForRatingFlow = MutableStateFlow(false)
    val promptUserForRatingFlow = _promptUserForRatingFlow.asStateFlow()

    val _amountAdjustedFlow = MutableStateFlow<String?>(null)
    val amountAdjustedFlow = _amountAdjustedFlow.asStateFlow()

    var analyticsMarked = false

    /** The collect bodies' (orderpickup) loading state, failures and the collected order's state. */
    val isLoading = MutableStateFlow(false)
    val errors = MutableSharedFlow<Throwable>()
    val orderState = MutableStateFlow<OrderState?>(null)

    /**
     * Runs once per view model, so a configuration change that keeps the view model does not
     * reload the order; the activity's onResume handles refreshes.
     */
    init {
        val orderId = savedStateHandle.get<String>("ORDERID")
        if (orderId != null) {
            fetchOrder(orderId)
        } else {
            viewModelScope.launch { populateInitialOrder() }
        }
    }

    fun startOrderTracking() {
        // Without a loaded order nothing is tracked, but shouldRefreshOrders on MainActivity is
        // still set.
        orderFlow.value?.let { order ->
            viewModelScope.launch { startTrackingAndAnalyticsForOrder(order) }
        }
        MainActivity.shouldRefreshOrders = true
    }

    fun fetchOrder(orderId: String) {
        // Returns before the order arrives. Each call starts a new load, and earlier loads are not
        // cancelled.
        viewModelScope.launch { loadOrder(orderId) }
    }

    fun updateOrderBackend() {
        // As with tracking, a missing order skips the backend update but still sets
        // shouldRefreshOrders.
        orderFlow.value?.let { order ->
            viewModelScope.launch { updateBackendAndRecordAnalytics(order) }
        }
        MainActivity.shouldRefreshOrders = true
    }
}
