/*
 * Serializable failure variant that carries a raw payload string.
 */
package checkout.payment

import kotlinx.serialization.Serializable

@Serializable
class PayloadFailure(val payload: String) : DescriptionBinding()
