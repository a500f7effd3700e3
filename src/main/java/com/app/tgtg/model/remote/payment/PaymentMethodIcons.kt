/*
 * The small icons of a payment method; Parcelable, so it can travel inside PaymentMethods.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentMethodIcons(
    @SerialName("small_icons")
    val smallIcons: List<Icon>? = null,
) : Parcelable
