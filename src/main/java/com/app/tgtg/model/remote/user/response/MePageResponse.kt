package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Me page: the user's impact, and what the page offers the user (the loyalty card, the referral, the
 * business-mode switch, the blog, a warning about expired cards).
 */
@Serializable
data class MePageResponse(
    @SerialName("impact")
    val userImpactResponse: UserImpactResponse? = null,
    @SerialName("has_expired_payment_methods")
    val hasExpiredPaymentMethods: Boolean = false,
    @SerialName("mobile_user_loyalty_card")
    val mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    /** What a full loyalty card is worth. */
    @SerialName("loyalty_card_price")
    val loyaltyCardPrice: Price? = null,
    @SerialName("loyalty_card_terms_url")
    val loyaltyCardTermsUrl: String? = null,
    @SerialName("mobile_user_referral")
    val mobileUserReferral: MobileUserReferral? = null,
    /** Whether the account is also a store's (business) account, which can switch the app to business mode. */
    @SerialName("is_business")
    val isBusiness: Boolean = false,
    @SerialName("blog_url")
    val blogUrl: String? = null,
)
