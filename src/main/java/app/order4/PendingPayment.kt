package app.order4

import kotlinx.serialization.Serializable

/**
 * A payment the user left the app to complete (a redirect of the payment provider), kept in
 * AppSettings2 so that the next start resumes it: the order and payment, the provider's action
 * and payload, when it started ([startedAt], epoch millis; 0 for none), the return URL naming the
 * screen it resumes in, and the item paid for.
 */
@Serializable
data class PendingPayment(
    val orderId: String? = null,
    val paymentId: String? = null,
    val provider: String? = null,
    val action: String? = null,
    val payload: String? = null,
    val startedAt: Long = 0L,
    val returnUrl: String? = null,
    val itemId: String? = null,
)
