/*
 * The state of a referral coupon; CLAIMED is the only value this enum can decode.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
enum class CouponCodeState {
    CLAIMED
}
