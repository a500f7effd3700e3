/*
 * One referral coupon: its code and its state, each null when absent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralCoupon(
    @SerialName("coupon_code")
    val couponCode: String? = null,
    val state: CouponCodeState? = null,
)
