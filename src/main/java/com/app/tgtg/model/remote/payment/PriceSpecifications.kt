/*
 * Price breakdowns, each tagged with its own quantity; the list is empty when absent.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceSpecifications(
    @SerialName("price_specifications")
    val priceSpecifications: List<PriceSpecification> = emptyList(),
) : Parcelable
