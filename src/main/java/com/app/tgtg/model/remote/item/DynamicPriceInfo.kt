/*
 * Wraps the item's dynamic price, which is null when the reply carries none.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DynamicPriceInfo(
    val price: Price? = null,
) : Parcelable
