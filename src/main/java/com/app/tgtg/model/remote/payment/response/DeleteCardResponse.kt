/*
 * Holds a single result string decoded from a payment response with kotlinx serialization.
 */
package com.app.tgtg.model.remote.payment.response

/**
 * result has no default, so decoding throws when that field is missing.
 */
@kotlinx.serialization.Serializable
data class DeleteCardResponse(val result: String)
