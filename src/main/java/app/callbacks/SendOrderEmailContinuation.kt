/*
 * Sends an order confirmation email to an address the user gave, then reports the outcome through
 * two callbacks. invoke calls the API through a private forwarding extension. On success it
 * records an analytics event and calls onSuccess; on failure it passes the Throwable to onError.
 */
package app.callbacks

import api.ApiService
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.email.apiService
import com.app.tgtg.activities.postpurchase.email.eventTrackingManager
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import analytics.AnalyticsEvent

internal class SendOrderEmailContinuation(
    private val viewModel: EmailPromptViewModel,
    private val orderId: String,
    private val email: String,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.apiService
            .confirmOrderEmail(orderId, OrderConfirmedEmailRequest(email))
            .onSuccess {
                // The event is tracked before onSuccess runs, and only on success, so failures
                // reach onError without any event.
                viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
                onSuccess()
            }
            .onFailure(onError)
    }
}

/** Sends the order's confirmation email ([ApiService.sendOrderConfirmedEmail]), as this call names it. */
private suspend fun ApiService.confirmOrderEmail(orderId: String, request: OrderConfirmedEmailRequest) =
    sendOrderConfirmedEmail(orderId, request)
