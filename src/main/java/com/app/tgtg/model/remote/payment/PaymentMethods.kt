package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentMethods(
    @SerialName("payment_type")
    val paymentType: PaymentType? = null,
    @SerialName("payment_provider")
    val paymentProvider: PaymentProvider? = null,
    @SerialName("card_identifier")
    val cardIdentifier: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("adyen_payload")
    val adyenPayload: String? = null,
) : Parcelable
