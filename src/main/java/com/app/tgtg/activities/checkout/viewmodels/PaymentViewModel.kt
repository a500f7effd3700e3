/*
 * Drives one payment through its stages. startPaymentAuthorization stores the ids and runs the
 * authorize-and-process task. If that leaves no completed order, it looks for a "paymentId" in the
 * saved state and either posts a failure or polls. Every id and the chosen method go through
 * SavedStateHandle, so resumePayment and checkPaymentStatus read the same values after process
 * death. paymentResult(), events() and paymentEvents() return one LiveData, so every observer sees
 * every step, success and failure. pollingActive is the stop flag shared by awaitPayment's poll
 * and checkPaymentStatus.
 */
package com.app.tgtg.activities.checkout.viewmodels

import analytics.EventTrackingManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.tasks.paymentAuthorizeAndProcess
import app.checkout.tasks.paymentPolling
import app.checkout.tasks.pollPaymentStatus
import checkout.payment.SuccessEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import checkout.payment.BiometricsRepository
import checkout.payment.DescriptionBinding
import checkout.payment.ThrowableFailure
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.DebugLogger
import services.AdyenCipherHelper

/**
 * The payment step of the checkout: pays a reserved order with the chosen payment method (a card,
 * a saved card unlocked by biometrics, a wallet, a voucher), checks that the payment went through
 * and waits for the order to be confirmed. The order, the checkout and the chosen method live in
 * the saved state ([checkoutState]). A payment its provider has not settled yet is followed on its
 * status ([awaitPayment], app.checkout.tasks.pollPaymentStatus); the outcome goes to
 * [orderCompleted] or [paymentResult] ([events]). The flow's steps are in app.checkout.tasks.
 */
class PaymentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val biometricsRepository: BiometricsRepository,
    val biometricCipher: AdyenCipherHelper,
    private val eventTrackingManager: EventTrackingManager,
) : AndroidViewModel(application) {

    /** The checkout's values kept across process death: "orderId", "checkoutId", "paymentId", … */
    class CheckoutState(private val handle: SavedStateHandle) {
        /**
         * Writes straight into the handle, so the value is readable with savedStateHandle.get
         * under the same key, as currentOrderRef and currentCheckoutId read it.
         */
        fun store(value: String?, key: String) {
            handle[key] = value
        }
    }

    val checkoutState = CheckoutState(savedStateHandle)

    /** The payment calls (the same repository as [biometricsRepository]). */
    val paymentRepository: BiometricsRepository get() = biometricsRepository

    /** The device keys of cards saved for biometric payment (the same helper as [biometricCipher]). */
    val keyHelper: AdyenCipherHelper get() = biometricCipher

    /** False while a payment call is on its way. */
    var isIdle = true

    /** False while a payment sent again after a lost answer is on its way. */
    var pollingFinished = true

    var pollingJob: Job? = null

    /** The biometrics answer of a payment that saved its card. */
    var biometricsResponse: BiometricsResponse? = null

    /** How long the order's confirmation is waited for, in ms. */
    val timeoutMillis = 60_000L

    /** The payment method chosen to pay with. */
    var selectedMethods: PaymentMethods?
        get() = savedStateHandle.get<PaymentMethods>("selectedPaymentMethod")
        set(value) {
            // The method is stored in the saved state, so PaymentMethods must be a type a
            // SavedStateHandle can persist in a Bundle.
            savedStateHandle["selectedPaymentMethod"] = value
        }

    private val paymentResult = MutableLiveData<DescriptionBinding>()

    /** The id of the order once it is paid and confirmed. */
    val orderCompleted = MutableLiveData<String>()

    /** A step the provider asks for, the payment's status as polled, or a failure of the payment. */
    fun paymentResult(): MutableLiveData<DescriptionBinding> = paymentResult

    /** As [paymentResult]: the events of the payment's poll. */
    fun events(): MutableLiveData<DescriptionBinding> = paymentResult

    /** Cleared to stop the payment's poll. */
    val pollingActive = AtomicBoolean(false)

    /** The payment that goes on at its provider while the poll follows it (its id). */
    val pendingPayment = MutableLiveData<String>()

    /** As [paymentResult]. */
    fun paymentEvents(): MutableLiveData<DescriptionBinding> = paymentResult

    /** The last outcome posted, handed on when the payment sheet closes. */
    fun getPaymentResult(): DescriptionBinding? = paymentResult.value

    fun currentOrderRef(): String? = savedStateHandle.get<String>("orderId")

    fun currentCheckoutId(): String? = savedStateHandle.get<String>("checkoutId")

    fun selectPaymentMethod(paymentMethod: PaymentMethods) {
        selectedMethods = paymentMethod
    }

    /**
     * Pays [orderRef] with [payload] for [paymentMethod]: the payment, its check and the wait for
     * the order's confirmation ([paymentAuthorizeAndProcess]). A payment that doesn't end in a
     * confirmed order is posted to [paymentResult] as a failure.
     */
    fun startPaymentAuthorization(
        payload: AuthorizationPayload,
        paymentMethod: PaymentMethods,
        orderRef: String,
        startTimestamp: Long,
        checkoutUniqueId: String,
    ) {
        // The ids are stored before the launch, so they are already in the saved state if the
        // process dies while the payment runs.
        checkoutState.store(orderRef, "orderId")
        checkoutState.store(checkoutUniqueId, "checkoutId")
        selectedMethods = paymentMethod
        viewModelScope.launch {
            isIdle = false
            // The finally resets isIdle even when the task throws or the coroutine is cancelled.
            // An exception still ends the coroutine after that, so the checks below run only when
            // the task returns normally.
            try {
                paymentAuthorizeAndProcess(orderRef, payload, paymentMethod, startTimestamp)
            } finally {
                isIdle = true
            }
            // The order counts as done only when orderCompleted holds this exact orderRef, as
            // onOrderCompleted posts it. Any other value, including an earlier order's id, counts
            // as not done.
            if (orderCompleted.value == orderRef) return@launch
            // The branch depends only on whether a "paymentId" has been stored by now. No id posts
            // a ThrowableFailure. An id such as "p1" leads to awaitPayment("p1", startTimestamp),
            // keeping the original start time, so the poll's limit counts from when the payment
            // began.
            val paymentId = savedStateHandle.get<String>("paymentId")
            if (paymentId == null) {
                paymentResult.value = ThrowableFailure(IllegalStateException("Payment of order $orderRef did not go through"))
            } else {
                awaitPayment(paymentId, startTimestamp)
            }
        }
    }

    /**
     * The payment [paymentId] is not settled yet: its status is polled until it is paid, refused or given up, or
     * until [timeoutMillis] after [startTime] ([pollPaymentStatus]); each outcome goes to [events].
     */
    suspend fun awaitPayment(paymentId: String, startTime: Long) = coroutineScope {
        // The flag is raised before the poll starts. pollPaymentStatus receives it, and
        // checkPaymentStatus clears it to end the poll early.
        pollingActive.set(true)
        pendingPayment.value = paymentId
        // Runs on the caller's coroutine, so awaitPayment suspends until the poll returns.
        pollPaymentStatus(pollingActive, this@PaymentViewModel, paymentId, startTime, paymentId)
    }

    /** Takes up the payment [paymentId] of [orderId] again (left to its provider when the app was closed). */
    fun resumePayment(orderId: String, paymentId: String, startTime: Long) {
        // Both ids are stored first, because checkPaymentStatus reads "paymentId" from the saved
        // state and must find this resumed payment.
        checkoutState.store(orderId, "orderId")
        checkoutState.store(paymentId, "paymentId")
        viewModelScope.launch { awaitPayment(paymentId, startTime) }
    }

    /** Asks for the payment's status at once: paid, the poll ends with its success. */
    fun checkPaymentStatus() {
        // Without a stored paymentId there is nothing to check, and the call does nothing.
        val paymentId = savedStateHandle.get<String>("paymentId") ?: return
        viewModelScope.launch {
            // This acts only while the poll is running. When pollingActive is false, &&
            // short-circuits: verifyPayment is not called and nothing is posted.
            if (pollingActive.get() && verifyPayment(paymentId)) {
                // The flag is cleared before the SuccessEvent is posted.
                pollingActive.set(false)
                paymentResult.value = SuccessEvent(paymentId)
            }
        }
    }

    /** The stored secret of a card saved for biometric payment could not be read: the payment is not made. */
    fun onBiometricPaymentFailed(paymentMethod: PaymentMethods) {
        // Marks the view model idle again, since no payment call follows.
        isIdle = true
        paymentResult.value = ThrowableFailure(IllegalStateException("Biometric payment with card ${paymentMethod.cardIdentifier} failed"))
    }

    /** True when the payment [paymentId] went through (authorized, captured or paid). */
    suspend fun verifyPayment(paymentId: String): Boolean {
        // A failed status request, which getOrNull turns into null, counts as not paid rather than
        // as an error.
        val payment = biometricsRepository.getPaymentStatus(paymentId).getOrNull() ?: return false
        // For example, a payment in AUTHORIZED gives true, while any other state, such as a
        // pending one, gives false.
        return payment.state in setOf(OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.PAID)
    }

    /** As [verifyPayment]. */
    suspend fun confirmPayment(paymentId: String): Boolean = verifyPayment(paymentId)

    /**
     * Waits for the order's confirmation: true once the order stands reserved (paid) or collected,
     * false when it failed, was declined or cancelled, when its status can't be had, for no order
     * id, or after [timeoutMillis].
     */
    suspend fun awaitOrderConfirmation(orderId: String?): Boolean {
        // A null or empty id returns false at once, without any request.
        if (orderId.isNullOrEmpty()) return false
        val start = System.currentTimeMillis()
        while (true) {
            // A failed order request ends the wait with false instead of retrying.
            val info = biometricsRepository.getOrder(orderId).getOrNull() ?: return false
            when (info.state) {
                OrderInfo.OrderInfoState.Reserved, OrderInfo.OrderInfoState.Collected -> return true
                OrderInfo.OrderInfoState.Failed, OrderInfo.OrderInfoState.Declined,
                OrderInfo.OrderInfoState.Cancelled, OrderInfo.OrderInfoState.NoShow -> return false
                // A null state is not decided yet, and it is the only case that keeps the loop
                // going.
                null -> {}
            }
            // The limit is checked after each request, so at least one status is always fetched.
            // With 60_000 ms and 1 s pauses, that is at most about 61 requests, and fewer when
            // each request takes time.
            if (System.currentTimeMillis() - start > timeoutMillis) return false
            delay(1000)
        }
    }

    /** As [awaitOrderConfirmation]. */
    suspend fun checkOrder(orderId: String?): Boolean = awaitOrderConfirmation(orderId)

    /** The order is paid and confirmed. */
    fun onOrderCompleted(orderId: String) {
        // The id is saved under "completedOrderId" before it is posted, so it outlives process
        // death, which the LiveData value does not.
        checkoutState.store(orderId, "completedOrderId")
        orderCompleted.value = orderId
    }

    /** As [onOrderCompleted]. */
    fun completeOrder(orderId: String) = onOrderCompleted(orderId)

    /** Sends the payment again after its first attempt got no answer ([paymentPolling]). */
    suspend fun PaymentPollingCoroutine(orderId: String, paymentMethodId: String, payload: AuthorizationPayload) =
        paymentPolling(orderId, paymentMethodId, payload)

    /** Logs a payment attempt: how long it took since [startTime], the method, the order and the payment. */
    fun logPaymentAttempt(startTime: Long, paymentMethods: PaymentMethods, orderRef: String, paymentId: String, usedBiometric: Boolean) {
        // The duration subtracts startTime from System.currentTimeMillis(), so startTime must come
        // from that same clock.
        DebugLogger.log(
            "Payment $paymentId of order $orderRef with ${paymentMethods.paymentType} (${paymentMethods.paymentProvider})" +
                " after ${System.currentTimeMillis() - startTime} ms, biometric: $usedBiometric"
        )
    }
}
