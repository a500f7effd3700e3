/*
 * Pages through the order history. loadNextPage asks OrderRepository for PAGE_SIZE months,
 * starting at the number of months already held, appends them to currentData and publishes the
 * whole list to orders. Two flags gate paging: isLoadingPage blocks overlapping requests, and
 * isLastPage stops paging once a short page arrives. Failures go to error.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.order3.OrderRepository
import com.app.tgtg.model.remote.MonthlyOrders
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import states.ApiError
import states.NetworkErrorType
import states.PaymentOptionsObserver

/**
 * The order history, month by month (newest first), loaded a page of months at a time as the list
 * scrolls; each page is added to the months already shown.
 */
class OrderListViewModel(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** All months loaded so far. */
    val orders = MutableLiveData<List<MonthlyOrders>>()

    val loading = MutableLiveData<Boolean>()

    val error = MutableLiveData<ApiError>()

    /** The months shown; null until the first page has come. */
    var currentData: List<MonthlyOrders>? = null
        private set

    /**
     * True for the length of one request; it is cleared after both success and failure.
     */
    private var isLoadingPage = false
    /**
     * Set once a page holds fewer than PAGE_SIZE months; after that, loadNextPage returns at once.
     */
    private var isLastPage = false

    /** Loads the next page of months, unless one is loading or the last has come. */
    fun loadNextPage() {
        if (isLoadingPage || isLastPage) return
        isLoadingPage = true
        loading.value = true
        viewModelScope.launch {
            val shown = currentData.orEmpty()
            // The offset is the number of months already shown. After two full pages it is 12, so
            // the request asks for months 12 to 17.
            orderRepository.listOrders(shown.size, PAGE_SIZE)
                .onSuccess {
                    val page = it.months.orEmpty()
                    // A full page of 6 keeps paging on; a page of 4, or an empty one, marks the
                    // end.
                    isLastPage = page.size < PAGE_SIZE
                    val all = shown + page
                    currentData = all
                    orders.value = all
                }
                .onFailure {
                    // An UnknownHostException becomes NetworkErrorType; any other failure is
                    // wrapped with a reference to loadNextPage.
                    error.value = if (it is UnknownHostException) NetworkErrorType else PaymentOptionsObserver(::loadNextPage)
                }
            // This runs after either branch, so a failed page can be asked for again.
            isLoadingPage = false
            loading.value = false
        }
    }

    companion object {
        /** Months asked for per page. */
        const val PAGE_SIZE = 6
    }
}
