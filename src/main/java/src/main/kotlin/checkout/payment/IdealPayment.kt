/*
 * Serializable payment variant with a fixed serial name, carrying a payment method whose
 * serializer is looked up contextually at runtime.
 */
package checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Ideal")
class IdealPayment(@Contextual val method: PaymentMethod) : DescriptionBinding()
