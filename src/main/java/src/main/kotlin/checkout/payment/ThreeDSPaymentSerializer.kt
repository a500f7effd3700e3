/*
 * Hand-written serializer for ThreeDSPayment with one required element, obj, written and read with
 * ThreeDSecureObject's own serializer under a fixed serial name. Decoding reads element indices
 * until the decoder signals the end and treats any index but 0 as an unknown field. It throws
 * MissingFieldException naming obj and the serial name when obj never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the generated-code members (UnknownFieldException, ObjectSerializer) are published for serializers
package checkout.payment

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object ThreeDSPaymentSerializer : KSerializer<ThreeDSPayment> {
    /**
     * The descriptor has exactly one element, so index 0 in both serialize and deserialize means
     * obj. Adding an element needs matching indices in both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.ThreeDS") {
        element("obj", ThreeDSecureObject.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: ThreeDSPayment) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ThreeDSecureObject.serializer(), value.obj)
        }
    }

    override fun deserialize(decoder: Decoder): ThreeDSPayment {
        var field0: ThreeDSecureObject? = null
        var field0Seen = false
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                val index = decodeElementIndex(descriptor)
                // -1 is the decoder's end marker for the structure.
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        // The earlier value is passed, so a repeated obj is handled by the
                        // serializer. field0Seen, not null, records that obj was present.
                        field0 = decodeSerializableElement(descriptor, index, ThreeDSecureObject.serializer(), field0)
                        field0Seen = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // "obj" is required
        if (!field0Seen) throw MissingFieldException("obj", descriptor.serialName)
        val value = ThreeDSPayment(field0!!)
        return value
    }
}
