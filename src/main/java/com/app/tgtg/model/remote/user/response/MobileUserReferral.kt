/*
 * The referral offer on the Me page. It holds the share-by date in UTC and the acceptance state as
 * raw strings, the coupons earned (empty when absent) and how many are unused (0 when absent).
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileUserReferral(
    @SerialName("user_referral_share_by_date_utc")
    val userReferralShareByDateUtc: String? = null,
    @SerialName("user_referral_acceptance_state")
    val userReferralAcceptanceState: String? = null,
    @SerialName("user_referral_coupons")
    val userReferralCoupons: List<UserReferralCoupon> = emptyList(),
    @SerialName("user_referral_unused_coupons")
    val userReferralUnusedCoupons: Int = 0,
)
