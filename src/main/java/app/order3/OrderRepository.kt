/*
 * Keeps a local order cache in step with the backend. Orders fetched from the API are written
 * through the order DAOs, and active orders whose pickup window has ended are pruned. A redeem
 * that fails on the network is stored locally as REDEEMED with needsSync set, so
 * redeemUnsyncedOrders can send it later. State shared across calls includes the `orders` list,
 * the `redeeming` flag (updateChangedOrders raises it when it finishes and getOrders lowers it),
 * the changed brief orders in ordersStateFlow, and a clock offset kept in settings. Background
 * work goes through WorkManager, JobScheduler and a coroutine scope for ratings.
 */
package app.order3

import api.ApiService
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ap.ErrorLogger
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.brief.BriefRatingInfo
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.RedeemWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLogger
import app.orders.getOrderDetails
import app.orders.listOrders
import app.orders.setOrderNotCollected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.continuations.UserRepository
import app.orders.UnredeemedOrderNotifier
import extensions.ViewExtensions
import retrofit2.HttpException
import errors.ApiErrorException
import vd.DateUtils
import app.order4.BriefOrderDao
import app.order4.OrderDao
import app.order4.AppSettings2 as SettingsStore
import java.util.concurrent.TimeUnit

/**
 * Every DAO and API call here runs on the caller's coroutine, except submitWouldBuyAgain, which
 * launches its own. Callers that read `orders` should run updateChangedOrders first, because that
 * method is the only one here that assigns the list.
 */
class OrderRepository(
    private val context: Context,
    private val orderDao: OrderDao,
    private val briefOrderDao: BriefOrderDao,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val eventTracker: EventTrackingManager,
) {
    /** The backend's API, which its coroutines call (app.order3.SubmitWouldBuyAgainCoroutine). */
    fun apiService(): ApiService = apiService

    /**
     * Set to false at the start of updateChangedOrders and by getOrders, and set to true only
     * after updateChangedOrders has stored a fresh `orders` list. A collector can therefore treat
     * true as "a refresh has just completed".
     */
    private val _redeeming = MutableStateFlow(false)
    val redeeming: StateFlow<Boolean> = _redeeming.asStateFlow()

    /**
     * When this job is still active, refreshOrder joins it before reading the cache or calling the
     * API.
     */
    var authManager: Job? = null

    /**
     * Holds only the brief orders that detectBriefOrderChanges found changed, not the full list.
     * That method empties it first and then publishes the result.
     */
    private val _ordersFlow = MutableStateFlow<List<BriefOrder>>(ArrayList())
    val ordersStateFlow: StateFlow<List<BriefOrder>> = _ordersFlow.asStateFlow()
    /**
     * Replaced at the end of updateChangedOrders with the cache after expired active orders are
     * pruned. Otherwise it stays empty.
     */
    var orders: List<Order> = emptyList()
    /**
     * Set by publishRateableOrders to the latest full brief list. It stays null until that method
     * runs.
     */
    var briefOrders: List<BriefOrder>? = null

    /**
     * The stored value is local time minus server time. For example, a local clock at 1,000,600 ms
     * and a server stamp of 1,000,000 ms store 600, meaning the device runs 600 ms ahead. A null
     * stamp leaves the old value untouched.
     */
    fun saveServerTime(timeStamp: String?) {
        if (timeStamp == null) return
        val timeScrew = System.currentTimeMillis() - DateUtils.toMillis(timeStamp)
        SettingsStore.settings.edit().putLong("timeScrew", timeScrew).apply()
    }

    /**
     * Inserts every server order into the cache and schedules its unredeemed check. An order whose
     * cached copy still has needsSync set is forced to REDEEMED before insert, so a local offline
     * redeem is not overwritten by an older server state.
     */
    suspend fun syncRedeemedOrders(orderList: List<Order>?) {
        if (orderList == null) return
        var skipEventTracking = 0
        var cachedOrders: List<Order> = emptyList()
        // If the cache cannot be read, the error is logged and cachedOrders stays empty. Server
        // orders are then inserted without the REDEEMED override.
        try {
            cachedOrders = orderDao.getOrders()
        } catch (e: Throwable) {
            ErrorLogger.logException(null, e)
            DebugLogger.logger.error("UPDATE: exception  " + e.message)
            DebugLogger.logger.error("Exception Ignored (logged): " + e.message)
        }
        // A failure here, including a null needsSync hitting `!!`, stops the remaining inserts.
        // The failure is logged rather than thrown, so orders earlier in the list stay inserted.
        try {
            for (order in orderList) {
                for (item in cachedOrders) {
                    if (item.orderId == order.orderId) {
                        if (item.needsSync!!) {
                            skipEventTracking++
                            order.state = OrderState.REDEEMED
                            item.needsSync = false
                        }
                    }
                }

                orderDao.insert(order)
                scheduleUnredeemedCheck(order)
            }
        } catch (e: Throwable) {
            ErrorLogger.logException(null, e)
            DebugLogger.logger.error("UPDATE: exception  " + e.message)
            DebugLogger.logger.error("Exception Ignored (logged): " + e.message)
        }

        // Redeem work is cancelled only when no server order matched a cached order that was
        // pending sync.
        if (skipEventTracking == 0) {
            WorkManager.getInstance(context).cancelAllWorkByTag("Redeem")
        }
    }

    /**
     * Any non-null state from the server triggers a manual updateChangedOrders, so the cache and
     * `orders` are refreshed. A failed call or a missing state returns null and changes nothing.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState? {
        val rspns = apiService.cancelOrder(orderId, CancelOrderRequest("1"))
        val cancelOrderResponse: CancelOrderResponse? = rspns.getOrNull()
        val state = cancelOrderResponse?.state
        if (state != null) {
            updateChangedOrders(true)
        }
        return state
    }

    /**
     * Compares each new brief order against the stored one with the same id. A different time
     * interval marks it TIME_CHANGED. Otherwise, a different order state marks it CANCELLED,
     * whatever the new state is. Orders present in only one of the two lists are never flagged.
     */
    suspend fun detectBriefOrderChanges(newBriefOrderList: List<BriefOrder>) {
        val oldBriefOrderList = briefOrderDao.all()
        // The flow is emptied before the comparison, so collectors see an empty list until the new
        // changes are published.
        _ordersFlow.value = ArrayList()

        val changedList = ArrayList<BriefOrder>()

        for (oldOrder in oldBriefOrderList) {
            for (order in newBriefOrderList) {
                if (oldOrder.orderId == order.orderId && oldOrder.timeInterval != order.timeInterval) {
                    order.changeState = BriefOrderChangeState.TIME_CHANGED
                    changedList.add(order)
                } else if (oldOrder.orderId == order.orderId && oldOrder.orderState != order.orderState) {
                    order.changeState = BriefOrderChangeState.CANCELLED
                    changedList.add(order)
                }
            }
        }

        // The stored brief list is replaced only after the comparison, because the comparison
        // needs the old entries.
        briefOrderDao.replaceAll(newBriefOrderList)
        _ordersFlow.value = changedList
    }

    suspend fun deleteOrderById(orderId: String) {
        orderDao.deleteById(orderId)
    }

    /**
     * Returns the list left by the last updateChangedOrders, which may be empty. It also lowers
     * the redeeming flag, so the next raise signals a newer refresh.
     */
    suspend fun getOrders(): List<Order> {
        _redeeming.value = false
        return orders
    }

    /**
     * Falls back to the pruned cache when the call fails, the body is null or the order list is
     * null. On success, the server list replaces the fallback only after syncRedeemedOrders has
     * written it. Only ClassCastException is caught here, so other exceptions reach the caller.
     */
    suspend fun fetchOrderList(): List<Order> {
        var orderList: List<Order> = removeExpiredActiveOrders()
        try {
            val response = listActiveOrders()
            if (response.isSuccess) {
                val result = response.getOrNull()
                if (result != null) {
                    saveServerTime(result.currentServerTime)
                    syncRedeemedOrders(result.orderList)
                    result.orderList?.let { orderList = it }
                }
            }
        } catch (e: ClassCastException) {
            ErrorLogger.logException(null, e)
        }
        return orderList
    }

    suspend fun listActiveOrders(): Result<OrderListResult?> {
        return apiService.listActiveOrders(
            ListActiveOrdersRequest(
                userRepository.getUserData().userId
            )
        )
    }

    /**
     * The server-time offset is saved only on success. The Result is returned unchanged, so
     * failures reach the caller as they came.
     */
    suspend fun listOrders(pageStart: Int?, limit: Int?): Result<OrderListMonthlyResult> {
        val rspns = apiService.listOrdersMonthly(
            ListOrdersRequest(
                userRepository.getUserData().userId,
                paging = Paging(
                    pageStart = pageStart,
                    limit = limit
                )
            )
        )
        if (rspns.isSuccess) {
            saveServerTime(rspns.getOrThrow().currentServerTime)
        }
        return rspns
    }

    suspend fun getOrderDetails(orderId: String): Result<com.app.tgtg.model.remote.CharityPickupDocumentResponse> {
        return apiService.getOrderDetails(orderId)
    }

    /**
     * Requests page 0 only. The method returns null on failure, when the body is null, or when the
     * body has no list.
     */
    suspend fun fetchOrderHistory(): List<Order>? {
        var resultList: List<Order>? = null
        val rspns = apiService.listOrders(
            ListOrdersRequest(
                userRepository.getUserData().userId,
                paging = Paging(
                    page = 0,
                )
            )
        )

        if (rspns.isSuccess) {
            val result = rspns.getOrNull()
            if (result != null) {
                saveServerTime(result.currentServerTime)
                resultList = result.orderList
            }
        }
        return resultList
    }

    /**
     * Deletes ACTIVE orders whose pickup end is at or before now, then re-reads the cache. For
     * example, an end of 10:00 checked at 10:05 gives a negative difference, so the order is
     * deleted. An ACTIVE order with a null pickupInterval throws at `!!`.
     */
    suspend fun removeExpiredActiveOrders(): List<Order> {
        val orders: List<Order> = orderDao.getOrders()
        val activeOrders = ArrayList<Order>()
        for (order in orders) {
            if (order.state === OrderState.ACTIVE &&
                DateUtils.toMillis(order.pickupInterval!!.intervalEnd) - DateUtils.now() <= 0
            ) {
                activeOrders.add(order)
            }
        }
        orderDao.deleteOrders(activeOrders)
        return orderDao.getOrders()
    }

    /**
     * On a network or API error, the cached copy is returned as a success if one exists. Only when
     * nothing is cached does the original error come back as a failure.
     */
    suspend fun fetchAndCacheOrder(orderId: String): Result<Order> {
        val rspns = apiService.getOrder(orderId)
        val error = rspns.exceptionOrNull()

        if (error == null) {
            val result: OrderResult = rspns.getOrThrow()
            orderDao.insert(result.order)
            return Result.success(result.order)
        } else {
            val cached = orderDao.getOrderById(orderId)
            return if (cached != null) Result.success(cached) else Result.failure(error)
        }
    }

    /**
     * Sends every order still flagged needsSync. An order is removed from the cache once the
     * server accepts it or answers HTTP 400. Any other failure keeps the row for a later try and
     * makes the result false. With nothing pending, the result is true.
     */
    suspend fun redeemUnsyncedOrders(): Boolean {
        var isSynced = true
        orderDao.all().filter { it.needsSync == true }.forEach { order ->
            val rspns = apiService.redeemOrder(
                order.orderId,
                RedeemOrderRequest(
                    acceptNonAdultItems = true
                )
            )
            if (rspns.isSuccess) {
                order.totalPrice.let {
                    eventTracker.trackRedeem(
                        "Magic Bag",
                        it.currency,
                        it.value,
                        order.storeName,
                        order.itemId
                    )
                }
                orderDao.delete(order)
            } else {
                val error = rspns.exceptionOrNull()
                // A 400 is taken as final, so the row is dropped and not retried again.
                if (error is HttpException && error.code() == 400) {
                    orderDao.delete(order)
                } else {
                    isSynced = false
                }
            }
        }
        return isSynced
    }

    @JvmName("redeemOrder")
    suspend fun redeemOrder(orderId: String, magicBagCode: String?): Result<Order> {
        val rspns = apiService.redeemOrder(
            orderId,
            RedeemOrderRequest(
                magicBagCode = magicBagCode,
                acceptNonAdultItems = false,
            )
        )
        // On any failure, the order is still marked REDEEMED locally with needsSync true, and
        // RedeemWorker is queued to run once a network connection is available.
        val error = rspns.exceptionOrNull()
        if (error != null) {
            // Retried by RedeemWorker once a network connection is available
            val workRequest = OneTimeWorkRequestBuilder<RedeemWorker>()
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
            ErrorLogger.logException(null, error)
            return updateOrderState(orderId, OrderState.REDEEMED, true)
        }
        val redeemOrderResponse: RedeemResponse = rspns.getOrThrow()
        // The server answered, but not with REDEEMED. The local state is left unchanged and the
        // caller gets ORDER_NOT_REDEEMABLE.
        if (redeemOrderResponse.state !== RedeemState.REDEEMED) {
            return Result.failure(ApiErrorException("ORDER_NOT_REDEEMABLE", null, null))
        }
        // needsSync is false here because the server has already confirmed the redeem.
        val result = updateOrderState(orderId, OrderState.REDEEMED, false)
        if (result.isSuccess) {
            val order = result.getOrThrow()
            order.totalPrice.let {
                eventTracker.trackRedeem(
                    "Magic Bag",
                    it.currency,
                    it.value,
                    order.storeName,
                    order.itemId
                )
            }
        }
        return result
    }

    /**
     * Stores the list and publishes its changes first. It then saves, for rating, only
     * MANUFACTURER orders whose rating info says they are rateable. When none qualify, null is
     * stored so no earlier rateable list remains in settings.
     */
    suspend fun publishRateableOrders(briefOrderList: List<BriefOrder>) {
        briefOrders = briefOrderList
        detectBriefOrderChanges(briefOrderList)
        val rateableOrdersList = ArrayList<ManufacturerRateableOrder>()
        for (briefOrder in briefOrderList) {
            if (briefOrder.orderType == OrderType.MANUFACTURER) {
                val briefRatingInfo: BriefRatingInfo? = briefOrder.briefRatingInfo
                if (briefRatingInfo?.isRateable == true) {
                    val briefItemInfo: BriefItemInfo? = briefOrder.briefItemInfo
                    rateableOrdersList.add(
                        ManufacturerRateableOrder(
                            briefOrder.orderId,
                            briefItemInfo?.itemName
                        )
                    )
                }
            }
        }
        if (ViewExtensions.hasItems(rateableOrdersList)) {
            SettingsStore.setManufacturerRateableOrders(ManufacturerRateableOrderList(rateableOrdersList))
        } else {
            SettingsStore.setManufacturerRateableOrders(null)
        }
    }

    suspend fun refreshOrder(orderId: String): Order? {
        // Waiting for this job orders the refresh after the job's work, so the API call does not
        // start while that work is still running.
        if (authManager?.isActive == true) {
            authManager?.join()
        }

        val cached = orderDao.getOrderById(orderId)

        // An order with a pending sync is left as it is, so the refresh is skipped.
        if (cached?.needsSync == true) return null

        // Returns the server order even when nothing was cached. In that case the order is not
        // inserted and no change flags are set. Any error is logged and returns null.
        var refreshedOrder: Order? = null
        try {
            val response = apiService.getOrder(orderId)
            if (response.isSuccess) {
                val result: OrderResult = response.getOrThrow()
                if (cached != null) {
                    val freshOrder = result.order

                    // Marked as a time change only when the pickup interval differs and the new
                    // end has not yet passed. A move to an already-ended window is not flagged.
                    freshOrder.hasCollectionTimeChanged = cached.pickupInterval != freshOrder.pickupInterval &&
                        DateUtils.toMillis(freshOrder.pickupInterval?.intervalEnd) >= DateUtils.now()

                    freshOrder.hasCollectionStateChanged = freshOrder.state != cached.state

                    orderDao.insert(freshOrder)
                }
                refreshedOrder = result.order
            }
        } catch (e: Exception) {
            DebugLogger.logger.error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            eventTracker.trackEvent(
                AnalyticsEvent.DEBUG_CLASS_CAST_EXCEPTION, mapOf(AnalyticsParam.EXCEPTION to e.toString())
            )
        }
        return refreshedOrder
    }

    /**
     * The server list is fetched when the call is manual or the cache is not empty. It is skipped
     * for a non-manual call on an empty cache, which leaves nothing to compare.
     */
    suspend fun updateChangedOrders(isManual: Boolean) {
        _redeeming.value = false
        val currentCacheList = removeExpiredActiveOrders()
        val refreshOrdersList: List<Order> =
            if (!isManual && currentCacheList.isEmpty()) emptyList() else fetchOrderList()
        val changedOrders = ArrayList<Order>()
        for (cachedOrder in currentCacheList) {
            var isCached = false
            for (updatedOrder in refreshOrdersList) {
                if (cachedOrder.orderId == updatedOrder.orderId) {
                    isCached = true
                    // A cached order whose new pickup window differs and has not ended is flagged
                    // as time-changed, unless it is a MANUFACTURER order.
                    if (cachedOrder.pickupInterval != updatedOrder.pickupInterval) {
                        val timeScrew = DateUtils.toMillis(updatedOrder.pickupInterval?.intervalEnd)
                        val currentTime = System.currentTimeMillis()
                        if (timeScrew >= currentTime && updatedOrder.orderType !== OrderType.MANUFACTURER) {
                            changedOrders.add(updatedOrder)
                            updatedOrder.hasCollectionTimeChanged = true
                            DebugLogger.logger.debug("Added " + updatedOrder.orderId + " to the hasChanged list ")
                        }
                    }
                }
            }
            // A cached order missing from the server list is flagged as state-changed if its
            // window has not ended and it is not a MANUFACTURER order. It is then deleted unless
            // it still needs sync, so offline redeems survive until they are sent.
            if (!isCached) {
                val timeScrew = DateUtils.toMillis(cachedOrder.pickupInterval?.intervalEnd)
                val currentTime = System.currentTimeMillis()
                if (timeScrew >= currentTime && cachedOrder.orderType !== OrderType.MANUFACTURER) {
                    cachedOrder.hasCollectionStateChanged = true
                    changedOrders.add(cachedOrder)
                }
                if (!cachedOrder.needsSync!!) {
                    orderDao.delete(cachedOrder)
                }
            }
        }
        // The final prune and assignment happen before the flag is raised, so a collector reacting
        // to true reads the updated `orders`.
        orders = removeExpiredActiveOrders()
        _redeeming.value = true
    }

    /**
     * The server is asked first. The local state changes to NOT_COLLECTED only if that call
     * succeeds.
     */
    suspend fun markNotCollected(orderId: String): Result<Order> {
        val response = apiService.setOrderNotCollected(orderId)
        val error = response.exceptionOrNull()
        return if (error != null) Result.failure(error)
        else updateOrderState(orderId, OrderState.NOT_COLLECTED, false)
    }

    /**
     * Marks an ACTIVE order as UNREDEEMED in the local database and publishes its id.
     *
     * Does nothing when the order is not cached or is not ACTIVE.
     */
    suspend fun markUnredeemed(orderId: String) {
        val order = orderDao.getOrderById(orderId) ?: return
        if (order.state != OrderState.ACTIVE) return
        orderDao.setState(orderId, OrderState.UNREDEEMED)
        UnredeemedOrderNotifier.orderId = orderId
    }

    /**
     * Schedules CheckIfUnredeemedJob for the end of the order's redeem interval.
     * Without such an end, an "early_redeem" event is logged instead.
     */
    fun scheduleUnredeemedCheck(order: Order) {
        // An interval end that parses to 0 is treated like a missing one, so no job is scheduled
        // and the analytics event is logged instead.
        if (order.redeemInterval?.intervalEnd != null &&
            DateUtils.toMillis(order.redeemInterval?.intervalEnd) != 0L
        ) {
            // Both times are in milliseconds. An end two hours ahead gives a minimum latency of
            // 7,200,000 ms and a deadline five minutes later, at 7,500,000 ms.
            val delay = DateUtils.toMillis(order.redeemInterval?.intervalEnd) - DateUtils.now()
            val extras = PersistableBundle()
            extras.putString("ORDER_ID", order.orderId)
            val componentName = ComponentName(context, CheckIfUnredeemedJob::class.java)
            // The job id is derived from the order id, so each order keeps its own scheduled job.
            val builder = JobInfo.Builder(order.orderId.hashCode(), componentName)
                .setPersisted(true)
                .setExtras(extras)
                .setMinimumLatency(delay)
                .setOverrideDeadline(TimeUnit.MINUTES.toMillis(5L) + delay)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
            return
        }
        val bundle = Bundle()
        bundle.putString("order_id", order.orderId)
        FirebaseAnalytics.getInstance(context).logEvent("early_redeem", bundle)
    }

    /**
     * A DAO result of null means no row was updated. The order is then fetched from the server and
     * cached, and that fetch falls back to the cache or fails.
     */
    suspend fun updateOrderState(orderId: String, state: OrderState, needsSync: Boolean): Result<Order> {
        val order = orderDao.updateOrderState(orderId, state, needsSync)
        if (order != null) {
            return Result.success(order)
        }
        return fetchAndCacheOrder(orderId)
    }

    suspend fun syncServerTime() {
        val rspns = apiService.listActiveOrders(
            ListActiveOrdersRequest(
                userId = userRepository.getUserData().userId
            )
        )
        // A missing server time returns early, so the stored offset keeps its old value.
        if (rspns.isSuccess) saveServerTime(rspns.getOrNull()?.currentServerTime ?: return)
    }

    /**
     * The SupervisorJob keeps one failed rating submission from cancelling the others launched in
     * this scope. Submissions run on the IO dispatcher.
     */
    private val ratingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Sends the rating of an order, then the "would buy again" answer if given, in the background: the rating screen
     * goes on to its thanks page (and closes) meanwhile.
     */
    fun submitWouldBuyAgain(orderId: String, orderRating: OrderRatingItem, wouldBuyAgain: Boolean?) {
        // The call returns at once, and the submission runs on ratingScope. Its result and any
        // error never reach the caller.
        ratingScope.launch { SubmitWouldBuyAgainCoroutine(this@OrderRepository, orderId, orderRating, wouldBuyAgain).submit() }
    }
}

/** [OrderRepository.apiService] under the name its coroutines read it by. */
val OrderRepository.apiService: ApiService get() = apiService()
