/*
 * Serializable failure variant wrapping a Throwable, whose serializer must come from the
 * contextual module.
 */
package checkout.payment

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ThrowableFailure(@Contextual val throwable: Throwable) : DescriptionBinding()
