/*
 * Price breakdown for one quantity: the total and its lines. The lines default to empty and the
 * total to null.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceSpecification(
    val quantity: Int = 0,
    val total: Price? = null,
    @SerialName("specification_lines")
    val specificationLines: List<SpecificationLine> = emptyList(),
) : Parcelable
