/*
 * Holds the state of one order screen. The order id comes from the saved-state handle, and the
 * loaded order and error events sit in lazily built live data. Each server action (load, refresh,
 * collect, cancel) runs as a task started in the view model's scope and handed this view model.
 * Collecting and cancelling raise a flag on MainActivity asking it to refresh orders, even when no
 * task starts. On clearing, a dismiss task runs in the global scope for orders that are neither
 * active nor unredeemed.
 */
package com.app.tgtg.activities.orderview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import charity.CharityRepository
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.OrderState
import extensions.ViewExtensions
import filters.sheet.FilterFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import app.orders.CancelOrderCoroutine
import app.orders.CharityDocumentLoader
import app.orders.CollectOrderCoroutine
import app.orders.LoadOrderCoroutine
import app.orders.OrderDismissCoroutine
import app.orders.RefreshOrderCoroutine
import app.order3.OrderRepository
import app.order4.AppSettings2
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import uievents.ValueHolder
import app.continuations.UserRepository

class OrderViewModel(savedStateHandle: SavedStateHandle, orderRepository: OrderRepository, userRepository: UserRepository, eventTrackingManager: EventTrackingManager, apiService: ApiService, charityRepository: CharityRepository) : ViewModel() {

    var lastUpdatedTime: Long? = null
    val orderRepository = orderRepository
    /**
     * Property initializers run in order, and orderLiveData below reads this lazy during
     * construction. So this lazy must be declared first, or it is still null when read.
     */
    val orderLiveDataLazy = lazy(FilterFactory.FACTORY_23)
    /**
     * Forces the lazy at construction, so this field and orderLiveDataLazy.value are the same
     * instance.
     */
    val orderLiveData = createOrderLiveData()
    val userRepository = userRepository
    val errorLiveDataLazy = lazy(FilterFactory.FACTORY_24)
    var pendingOrderId : String?= null
    val savedStateHandle = savedStateHandle
    val eventTrackingManager = eventTrackingManager
    val apiService = apiService
    val charityRepository = charityRepository

    fun getOrderId(): String? {
        // This is null when the screen was started without an ORDERID entry. The activity then
        // shows a toast and closes.
        return savedStateHandle.get<String>("ORDERID")
    }


    fun createOrderLiveData(): MutableLiveData<Order?> {
        return orderLiveDataLazy.value as MutableLiveData<Order?>
    }

    fun loadOrder(orderId: String) {
        this.viewModelScope.launch(block = LoadOrderCoroutine(this, orderId))
    }

    /**
     * This property and getErrorLiveData return the one lazily built instance.
     */
    @get:JvmName("errorLiveData") val errorLiveData: MutableLiveData<ValueHolder> get() = getErrorLiveData()
    fun getErrorLiveData(): MutableLiveData<ValueHolder> {
        return errorLiveDataLazy.value as MutableLiveData<ValueHolder>
    }

    fun refreshOrder(){
        // This does nothing until a first load has put an order in the live data.
        val order = orderLiveData.value ?: return
        this.viewModelScope.launch(block = RefreshOrderCoroutine(this, order))
    }

    fun completeOrder() {
        val order = orderLiveData.value
        if (order != null) {
            // An order with an empty id posts an error event instead of starting the collect task,
            // and the activity's error observer receives it.
            if (order.orderId.isEmpty()) {
                val error = ValueHolder(Throwable(""))
                getErrorLiveData().setValue(error)
            } else {
                this.viewModelScope.launch(block = CollectOrderCoroutine(this, order))
            }
        }
        // The flag is raised in every case, including when no order is loaded or the id is empty.
        MainActivity.shouldRefreshOrders = true
    }

    /**
     * Starts the cancel task for the loaded order, and cancelOrder forwards here. With no order
     * loaded, only the refresh flag is raised.
     */
    fun confirmOrder() {
        val order = orderLiveData.value
        if (order != null) {
            this.viewModelScope.launch(block = CancelOrderCoroutine(this, order))
        }
        MainActivity.shouldRefreshOrders = true
    }

    fun shouldShowLoyaltyCard(): Boolean {
        // This is true only when the current user has a loyalty card and the isBusinessMode
        // setting is false or absent. If the settings are not initialised, a user with a card gets
        // an UninitializedPropertyAccessException.
        userRepository.getCurrentUser().mobileUserLoyaltyCard?.let {
            val settings = AppSettings2.settings ?: throw UninitializedPropertyAccessException("settings")
            return !settings.getBoolean("isBusinessMode", false)
        }
        return false
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>?) {
        // The untyped map resolves to the file's private track extension, which casts it to
        // AnalyticsParam keys without checking them.
        eventTrackingManager.track(event, properties)
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled when the view model is cleared, so the dismiss task is
        // launched in GlobalScope instead. The task still receives this cleared view model.
        val order = orderLiveData.value ?: return
        if (order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) {
            ViewExtensions.launchInScope(GlobalScope, OrderDismissCoroutine(this, order))
        }
    }

    fun isCharityOrder(): Boolean {
        // This is false when no order is loaded, since the null-safe read compares null with
        // CHARITY.
        return orderLiveData.value?.orderType == OrderType.CHARITY
    }

    /** The id the system's download manager gave the last charity document download (kept in [lastUpdatedTime]). */
    val downloadId: Long? get() = lastUpdatedTime

    /** Where downloaded charity documents are kept. */
    val fileManager: CharityRepository get() = charityRepository

    /** Whether the screen previews an order rather than showing a real one; the screen is never opened so. */
    val isPreviewMode: Boolean = false

    /** The name of who collects a charity order, as the user gave it. */
    var collectorName: String? = null

    /** The id charity documents of this screen's order are stored under. */
    fun documentId(): String? = getOrderId()

    /** Loads the order [orderId] into [orderLiveData] (the order screen's first load). */
    fun copyOrderId(orderId: String) = loadOrder(orderId)

    /** Redeems (collects) the shown order when it is [orderId]. */
    fun redeemOrder(orderId: String) {
        // Ignored when no order is loaded or the ids differ, so a stale id never collects another
        // order.
        if (orderLiveData.value?.orderId == orderId) completeOrder()
    }

    /** Cancels the shown order. */
    fun cancelOrder() = confirmOrder()

    /** Keeps the name of who collects the order. */
    fun updateCollectorName(name: String) {
        collectorName = name
    }

    /** The link to the charity pickup document of [orderId], fetched while the caller waits; null when there is none. */
    fun loadCharityDocument(orderId: String): String? {
        // The loader reports through this ObjectRef rather than a return value. The element starts
        // as null, so a loader that sets nothing yields null.
        val result = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        kotlinx.coroutines.runBlocking { CharityDocumentLoader(result, this@OrderViewModel, orderId)() }
        return result.element
    }
}

/** The order screen's loaded order ([OrderViewModel.orderLiveData]), as its click handlers name it. */
val OrderViewModel.order: MutableLiveData<Order?> get() = orderLiveData

/** The id of the order the screen shows, from its start extras. */
val OrderViewModel.orderId: String? get() = getOrderId()

// The order screen's tasks, started in the view model's scope.
private fun CoroutineScope.launch(block: LoadOrderCoroutine) = launch { block() }
/**
 * Each overload starts a new coroutine in the receiver scope that only invokes its task. The
 * launch calls above, with their block argument, resolve to these.
 */
private fun CoroutineScope.launch(block: RefreshOrderCoroutine) = launch { block() }
private fun CoroutineScope.launch(block: CollectOrderCoroutine) = launch { block() }
private fun CoroutineScope.launch(block: CancelOrderCoroutine) = launch { block() }

/** Tracks [event] with [params] keyed by [AnalyticsParam], as the screen passes them untyped. */
@Suppress("UNCHECKED_CAST")
private fun EventTrackingManager.track(event: AnalyticsEvent, params: Map<*, *>?) = track(event, params as Map<AnalyticsParam, Any?>?)
