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
import app.orders.cancelOrder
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
    val orderLiveDataLazy = lazy(FilterFactory.FACTORY_23)
    val orderLiveData = createOrderLiveData()
    val userRepository = userRepository
    val errorLiveDataLazy = lazy(FilterFactory.FACTORY_24)
    var pendingOrderId : String?= null
    val savedStateHandle = savedStateHandle
    val eventTrackingManager = eventTrackingManager
    val apiService = apiService
    val charityRepository = charityRepository

    fun getOrderId(): String? {
        return savedStateHandle.get<String>("ORDERID")
    }


    fun createOrderLiveData(): MutableLiveData<Order?> {
        return orderLiveDataLazy.value as MutableLiveData<Order?>
    }

    fun loadOrder(orderId: String) {
        this.viewModelScope.launch(block = LoadOrderCoroutine(this, orderId))
    }

    @get:JvmName("errorLiveData") val errorLiveData: MutableLiveData<ValueHolder> get() = getErrorLiveData()
    fun getErrorLiveData(): MutableLiveData<ValueHolder> {
        return errorLiveDataLazy.value as MutableLiveData<ValueHolder>
    }

    fun refreshOrder(){
        val order = orderLiveData.value ?: return
        this.viewModelScope.launch(block = RefreshOrderCoroutine(this, order))
    }

    fun completeOrder() {
        val order = orderLiveData.value
        if (order != null) {
            if (order.orderId.isEmpty()) {
                val error = ValueHolder(Throwable(""))
                getErrorLiveData().value = error
            } else {
                this.viewModelScope.launch(block = CollectOrderCoroutine(this, order))
            }
        }
        MainActivity.shouldRefreshOrders = true
    }

    fun confirmOrder() {
        val order = orderLiveData.value
        if (order != null) {
            this.viewModelScope.launch { cancelOrder(this@OrderViewModel, order) }
        }
        MainActivity.shouldRefreshOrders = true
    }

    fun shouldShowLoyaltyCard(): Boolean {
        userRepository.getCurrentUser().mobileUserLoyaltyCard?.let {
            val settings = AppSettings2.settings ?: throw UninitializedPropertyAccessException("settings")
            return !settings.getBoolean("isBusinessMode", false)
        }
        return false
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>?) {
        eventTrackingManager.track(event, properties as Map<AnalyticsParam, Any?>?)
    }

    override fun onCleared() {
        super.onCleared()
        val order = orderLiveData.value ?: return
        if (order.state != OrderState.ACTIVE && order.state != OrderState.UNREDEEMED) {
            ViewExtensions.launchInScope(this.viewModelScope, OrderDismissCoroutine(this, order))
        }
    }

    fun isCharityOrder(): Boolean {
        return orderLiveData.value?.orderType == OrderType.CHARITY
    }
}
