/*
 * Holds the main screen's shared state by exposing the order repository's and voucher manager's
 * flows as they are, and by pushing one-shot results through LiveData. Order refreshes and cancels
 * run in viewModelScope through coroutine objects that are given this view model, so they can
 * write back into its fields. After a refresh, refreshOrders hands brief copies of the stored
 * orders to the order repository. The push re-opt-in check keeps a per-user flag in
 * AppSettings2.usersettings, keyed by the current user id.
 */
package com.app.tgtg.activities.main

import activity.main.coroutines.FetchAndPostResult
import activity.main.coroutines.TriggerRefreshCoroutine
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.continuations.VoucherManager
import app.dranelor.DraneLorRepository
import app.order3.OrderRepository
import app.order4.ActiveFilterState
import app.order4.AppSettings2
import app.order4.LocationSettingsHelper
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefRatingInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.voucher.Voucher
import config.ExperimentManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.AppStartRepository
import uievents.ValueHolder

/**
 * The main screen's state behind its tabs: the active orders and their changes (for the order
 * banners and popups), the active vouchers (for the voucher banner), and cancelling an order.
 */
class MainActivityViewModel(
    val appRepository: AppStartRepository,
    val userRepository: UserRepository,
    private val voucherManager: VoucherManager,
    locationHelper: LocationSettingsHelper,
    val orderRepository: OrderRepository,
    private val notificationManager: NotificationManagerCompat,
    experimentManager: ExperimentManager,
    private val eventTrackingManager: EventTrackingManager,
    filterState: ActiveFilterState,
    draneLorRepository: DraneLorRepository,
) : ViewModel() {

    /** True once a refresh of the active orders is done; the screen then reads them ([messageEvents]). */
    val orderState: StateFlow<Boolean> = orderRepository.redeeming

    /** The active orders whose pickup time changed or that were cancelled since the last refresh. */
    val orderHistoryState: StateFlow<List<BriefOrder>> = orderRepository.ordersStateFlow

    /** The user's active vouchers. */
    val voucherState: StateFlow<List<Voucher>> = voucherManager.vouchersFlow

    /** The active orders, once per refresh, each in a [ValueHolder]. */
    val messageEvents = MutableLiveData<ValueHolder>()

    /** The outcome of a cancel, once: the order's cancel state, or null when it was not cancelled. */
    val feedbackEvents = MutableLiveData<ValueHolder>()

    /** The order a notification is showing. */
    var currentOrder: Order? = null

    /** Where the parcel tab was opened from, for its tracking. */
    var selectedFilter: String? = null

    /**
     * Passes the event and its params to the tracking manager unchanged; params may be null.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = eventTrackingManager.trackEvent(event, params)

    /** True while the user uses the app as a business (its own store's view). */
    fun isBusinessMode(): Boolean = AppSettings2.settings.getBoolean("isBusinessMode", false)

    /**
     * Asks the backend for the active orders; [orderState] turns true when they are stored. Their
     * brief forms are then compared with the ones of the last refresh: the orders whose pickup
     * time or state the store changed come out in [orderHistoryState].
     */
    fun refreshOrders() {
        viewModelScope.launch {
            // Built with this view model so it can write into its state. The mapping below reads
            // orderRepository.orders afterwards, in the same coroutine.
            TriggerRefreshCoroutine(this@MainActivityViewModel)
            // Each order is cut down to a BriefOrder with its item, store and rating parts. An
            // empty orders list publishes an empty list.
            orderRepository.publishRateableOrders(orderRepository.orders.map { order ->
                BriefOrder(order.orderId, order.state, order.orderType, order.pickupInterval,
                    BriefItemInfo(order.itemId, order.itemName), BriefStoreInfo(order.storeId, order.storeName),
                    BriefRatingInfo(order.canBeRated, order.isRated()))
            })
        }
    }

    /**
     * True once per user while the system's notifications are off for the app: the main screen then
     * asks again for push notifications (activity.main.coroutines.OptInLauncher).
     */
    fun shouldAskPushOptInAgain(): Boolean {
        // The flag is per user, so another user on the same device is asked once as well; for
        // example, user 42 gets the key 42_pushReOptInAsked.
        val key = AppSettings2.currentUserId + "_pushReOptInAsked"
        // When notifications are enabled, this returns false without touching the flag, so the
        // single ask stays available for a later time when they are off.
        if (notificationManager.areNotificationsEnabled() || AppSettings2.usersettings.getBoolean(key, false)) return false
        // The flag is written before returning true, so a second call returns false even if the
        // user never answers the prompt.
        AppSettings2.usersettings.edit { putBoolean(key, true) }
        return true
    }

    fun cancelOrder(orderId: String) {
        // The coroutine object gets this view model and the id and is invoked at once. The outcome
        // lands in feedbackEvents instead of being returned.
        viewModelScope.launch { FetchAndPostResult(this@MainActivityViewModel, orderId)() }
    }

    /** Publishes the user's active vouchers to [voucherState]. */
    fun refreshVouchers() {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch { voucherManager.publishActiveVouchers(true) }
    }
}
