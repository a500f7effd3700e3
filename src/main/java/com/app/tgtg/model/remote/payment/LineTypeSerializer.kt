/*
 * Reads and writes a LineType as its constant name in a JSON string, so unrecognised values turn
 * into UNKNOWN.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LineTypeSerializer : KSerializer<LineType> {
    /**
     * Declares a primitive string; the getter builds a new descriptor on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            serialName = "kotlinx.serialization.LongAsStringSerializer",
            kind = PrimitiveKind.STRING
        )

    // Unknown or malformed values fall back to UNKNOWN instead of failing.
    override fun deserialize(decoder: Decoder): LineType {
        return try {
            // valueOf needs an exact, case-sensitive constant name, so "unknown" in lowercase also
            // lands in the catch.
            LineType.valueOf(decoder.decodeString())
        } catch (e: Exception) {
            LineType.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: LineType) {
        // Writing the name means a round trip returns the same constant.
        encoder.encodeString(value.name)
    }
}
