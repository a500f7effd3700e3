/*
 * Turns an OrderState into its constant name as a string and back, so serialize and deserialize
 * round-trip every known state.
 */
package com.app.tgtg.model.remote.order

import descriptors.SerialDescriptors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OrderStateSerializer : KSerializer<OrderState> {
    override val descriptor: SerialDescriptor
        get() = SerialDescriptors.stringDescriptor("kotlinx.serialization.LongAsStringSerializer")

    // Unrecognised state names fall back to UNKNOWN
    override fun deserialize(decoder: Decoder): OrderState = try {
        // valueOf needs the exact constant name, case included, and the catch also covers a
        // failing decodeString.
        OrderState.valueOf(decoder.decodeString())
    } catch (e: Exception) {
        OrderState.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: OrderState) {
        // Writes the name that valueOf above expects.
        encoder.encodeString(value.name)
    }
}
