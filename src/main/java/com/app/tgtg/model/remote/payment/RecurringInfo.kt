/*
 * Holds the saved method's last four digits and formats them for display.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What names a payment method saved with the account to its owner: a card's last four digits. */
@Serializable
@Parcelize
data class RecurringInfo(
    @SerialName("last_four_digits")
    val lastFourDigits: String? = null,
) : Parcelable {
    /** How the buy button names a saved method of [paymentType]: a card as "•••• 4242". */
    fun getDisplayValue(paymentType: PaymentType): String? = when (paymentType) {
        // Only cards get the dot prefix; other types return the digits bare, e.g. VOUCHER with
        // 1234 gives 1234, and null digits stay null for every type.
        PaymentType.CREDITCARD -> lastFourDigits?.let { "•••• $it" }
        else -> lastFourDigits
    }
}
