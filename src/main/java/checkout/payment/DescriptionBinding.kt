package checkout.payment

import kotlinx.serialization.Serializable

/**
 * What a payment came to, as the payment screen is told through PaymentViewModel.paymentResult: a
 * step the provider asks for (iDEAL, MB WAY, 3-D Secure) or a failure (a thrown error, a refused
 * payload, a time-out).
 */
@Serializable
sealed class DescriptionBinding
