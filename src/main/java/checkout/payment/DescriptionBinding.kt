/*
 * Models every outcome a payment attempt can report as one sealed, serializable hierarchy, so a
 * consumer's when over it covers all cases. Subtypes holding provider objects (MB WAY's method,
 * the 3-D Secure object) use custom serializers, and the timeout case is an object whose
 * serializer comes from its own function; TimeoutEvent is only another name for that same object.
 */
package checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.Serializable

/**
 * What a payment came to, as the payment screen is told through PaymentViewModel.paymentResult: a
 * step the provider asks for (iDEAL, MB WAY, 3-D Secure), the payment's status as polled (paid,
 * refused, given up by the user, timed out) or a failure (a thrown error, a refused payload).
 */
@Serializable
sealed class DescriptionBinding

/** MB WAY asks the shopper to confirm the payment in its app. */
@Serializable(with = MBWayPaymentSerializer::class)
class MBWayPayment(val method: PaymentMethod) : DescriptionBinding()

/** The card's issuer asks for a 3-D Secure confirmation ([obj]). */
@Serializable(with = ThreeDSPaymentSerializer::class)
class ThreeDSPayment(val obj: ThreeDSecureObject) : DescriptionBinding()

/** The payment's confirmation was not had in time (its serializer is [TimeOutDescriptorFactory]'s). */
object TimeOutSerializer : DescriptionBinding() {
    fun serializer() = TimeOutDescriptorFactory()
}

/** The poll's time-out is that failure. */
typealias TimeoutEvent = TimeOutSerializer

/** The provider refused the payment, for [failureReason]. */
@Serializable
class FailedEvent(val failureReason: String?) : DescriptionBinding()

/** The shopper gave the payment up at the provider. */
@Serializable
object UserAbortedEvent : DescriptionBinding()

/** The payment [token] went through. */
@Serializable
class SuccessEvent(val token: String) : DescriptionBinding()
