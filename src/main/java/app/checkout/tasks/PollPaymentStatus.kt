/*
 * Polls a checkout's payment status every three seconds while the shared active flag is set,
 * turning each terminal order state into one event on viewModel.events(). Failed or aborted
 * states, a user abort, a verified payment, and a pending state past the timeout each post their
 * event and clear the flag. A failed request clears the flag after logging, without posting an
 * event.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import checkout.payment.FailedEvent
import checkout.payment.SuccessEvent
import checkout.payment.TimeoutEvent
import checkout.payment.UserAbortedEvent
import utils.DimensionUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun CoroutineScope.pollPaymentStatus(
    active: AtomicBoolean,
    viewModel: PaymentViewModel,
    checkoutId: String,
    startTime: Long,
    token: String
) {
    // The flag is read only here, so clearing it from outside during the delay still lets one more
    // status request run.
    while (active.get()) {
        delay(3000L)

        try {
            val result = viewModel.biometricsRepository.getPaymentStatus(checkoutId)
            if (result.isSuccess) {
                val paymentResponse = result.getOrNull() as PaymentResponse
                when (paymentResponse.state) {
                    OrderState.FAILED, OrderState.ABORTED -> {
                        val event = FailedEvent(paymentResponse.failureReason)
                        viewModel.events().postValue(event)
                        active.set(false)
                    }
                    OrderState.USER_ABORTED -> {
                        viewModel.events().postValue(UserAbortedEvent)
                        active.set(false)
                    }
                    OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.PAID -> {
                        val paid = viewModel.verifyPayment(token)
                        // If verification returns false, polling continues, and this branch never
                        // checks the timeout.
                        if (paid) {
                            val event = SuccessEvent(token)
                            viewModel.events().postValue(event)
                            active.set(false)
                        }
                    }
                    else -> {
                        val currentMillis = System.currentTimeMillis()
                        // For example, with startTime 0 and timeoutMillis 60000, a poll at 61000
                        // ms posts TimeoutEvent, while one at exactly 60000 ms keeps waiting.
                        if (currentMillis - startTime > viewModel.timeoutMillis) {
                            val event = TimeoutEvent
                            viewModel.events().postValue(event)
                            active.set(false)
                        }
                    }
                }
            }

            // Any failed request ends polling with no event posted.
            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.d(error)
                active.set(false)
            }
        } catch (cce: ClassCastException) {
            DimensionUtils.logError("Can't cast to payment response", cce)
            val currentMillis = System.currentTimeMillis()
            if (currentMillis - startTime > viewModel.timeoutMillis) {
                viewModel.events().postValue(TimeoutEvent)
                active.set(false)
            }
        }
    }
}
