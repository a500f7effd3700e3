/*
 * One sales tax entry of an item response, decoded from snake_case JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tax_amount may be absent from the JSON, defaulting to null; description and percentage are
 * required.
 */
@Serializable
@Parcelize
data class ItemsSalesTax(
    @SerialName("tax_amount") var taxAmount: Price? = null,
    @SerialName("tax_description") val taxDescription: String,
    @SerialName("tax_percentage") val taxPercentage: Double
): Parcelable
