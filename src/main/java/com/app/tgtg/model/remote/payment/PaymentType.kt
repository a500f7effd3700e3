/*
 * Payment kinds, each with its icon. FAKE_DOOR reuses the card icon, so it looks like CREDITCARD
 * on the payment screens.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** A kind of payment; [iconResId] is the icon the payment screens show for it. */
@Serializable
enum class PaymentType(val iconResId: Int) {
    CREDITCARD(R.drawable.payment_type_card),
    GOOGLEPAY(R.drawable.payment_type_google_pay),
    SATISPAY(R.drawable.payment_type_satispay),
    VOUCHER(R.drawable.payment_type_voucher),
    FAKE_DOOR(R.drawable.payment_type_card)
}
