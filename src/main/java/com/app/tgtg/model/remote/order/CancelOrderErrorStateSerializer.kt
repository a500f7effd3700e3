/*
 * Serializer that writes CancelOrderState as its bare constant name and reads it back. Any value
 * it cannot read becomes UNKNOWN instead of failing the decode.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the cancel state by constant name; names it does not know become UNKNOWN.
 */
@Serializable
object CancelOrderErrorStateSerializer : KSerializer<CancelOrderState> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CancelOrderState", PrimitiveKind.STRING)

    /**
     * valueOf needs the exact name, so "success" in lower case, or a name the enum lacks, falls
     * into the catch and becomes UNKNOWN.
     */
    override fun deserialize(decoder: Decoder): CancelOrderState = try {
        CancelOrderState.valueOf(decoder.decodeString())
    } catch (e: Exception) {
        CancelOrderState.UNKNOWN
    }

    /**
     * Writes the constant name, so deserialize reads back the same constant.
     */
    override fun serialize(encoder: Encoder, value: CancelOrderState) {
        encoder.encodeString(value.name)
    }
}
