@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the generated-code members (UnknownFieldException, ObjectSerializer) are published for serializers
package checkout.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the object serializer for the TimeOut failure; the constructor is published for generated code only.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
public object TimeOutDescriptorFactory : () -> KSerializer<TimeOutSerializer> {
    /**
     * Serial name must match the TimeOut case name; it has no elements, so the empty array gives
     * it no annotations.
     */
    override operator fun invoke(): KSerializer<TimeOutSerializer> = ObjectSerializer(
        "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut",
        TimeOutSerializer,
        arrayOf()
    )
}
