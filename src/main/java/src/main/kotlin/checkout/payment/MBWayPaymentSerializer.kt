/*
 * Hand-written serializer for MBWayPayment with one required element, method. That element is
 * encoded through a contextual serializer, so the format's serializers module must provide one for
 * PaymentMethod. Encoding always writes element 0. Decoding reads element indices until the
 * decoder signals the end, rejects any other index as unknown, and throws MissingFieldException
 * naming method and the serial name if method never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the generated-code members (UnknownFieldException, ObjectSerializer) are published for serializers
package checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.ContextualSerializer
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
object MBWayPaymentSerializer : KSerializer<MBWayPayment> {
    /**
     * This serial name is what the format writes and expects, so changing it changes the encoded
     * form.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.MBWay") {
        element("method", ContextualSerializer(PaymentMethod::class).descriptor)
    }

    override fun serialize(encoder: Encoder, value: MBWayPayment) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(PaymentMethod::class), value.method)
        }
    }

    override fun deserialize(decoder: Decoder): MBWayPayment {
        var field0: PaymentMethod? = null
        var field0Seen = false
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                val index = decodeElementIndex(descriptor)
                // -1 is the decoder's end-of-structure marker, CompositeDecoder.DECODE_DONE.
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        // The previous value is passed in, so a repeated element goes through the
                        // serializer again. Presence is tracked by the seen flag rather than by
                        // null.
                        field0 = decodeSerializableElement(descriptor, index, ContextualSerializer(PaymentMethod::class), field0)
                        field0Seen = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // "method" is required
        if (!field0Seen) throw MissingFieldException("method", descriptor.serialName)
        val value = MBWayPayment(field0!!)
        return value
    }
}
