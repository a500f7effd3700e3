/*
 * Authorization data attached to a payment request: the gateway, payload and type, an Adyen key
 * and URL, a custom payload and two flags. cardless and storePaymentCard default to false, and
 * every string field may stay null.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationPayload(
    @SerialName("payment_gateway")
    val paymentGateway: String? = null,
    @SerialName("authorization_payload")
    val authorizationPayload: String? = null,
    @SerialName("payment_type")
    val paymentType: String? = null,
    @SerialName("adyen_encrypted_key")
    val adyenEncryptedKey: String? = null,
    @SerialName("adyen_url")
    val adyenUrl: String? = null,
    val cardless: Boolean = false,
    @SerialName("from_android_app")
    val fromAndroidApp: String? = null,
    @SerialName("custom_payload")
    val customPayload: String? = null,
    @SerialName("store_payment_card")
    val storePaymentCard: Boolean = false,
)
