/*
 * A payment method the user can pay with, decoded from the payment methods response and Parcelable
 * for the checkout. Every field is optional. The JvmName getters keep the Kotlin properties from
 * clashing with the explicit getCardIdentifier and getAdyenPayload functions, which would
 * otherwise share their JVM signatures.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentMethods(
    @SerialName("payment_type")
    val paymentType: PaymentType? = null,
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("provider_type")
    val providerType: String? = null,
    @SerialName("card_identifier")
    @get:JvmName("cardIdentifier")
    val cardIdentifier: String? = null,
    @SerialName("card_status")
    val cardStatus: CardStatus? = null,
    val icons: PaymentMethodIcons? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("adyen_payload")
    @get:JvmName("adyenPayload")
    val adyenPayload: String? = null,
    @SerialName("recurring_info")
    val recurringInfo: RecurringInfo? = null,
    /** The method the user prefers to pay with; the checkout offers it first. */
    @SerialName("is_preferred")
    val isPreferred: Boolean = false,
) : Parcelable {
    // The getters of [cardIdentifier] and [adyenPayload], as app.checkout.BiometricAuthCallback calls them.
    fun getCardIdentifier(): String? = cardIdentifier

    /**
     * Returns adyenPayload under its Java-style name.
     */
    fun getAdyenPayload(): String? = adyenPayload

    /** The name the payment screens show for the method ([displayName]). */
    val displayValue: String? get() = displayName
}
