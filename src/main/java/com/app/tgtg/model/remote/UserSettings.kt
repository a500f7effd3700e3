/*
 * Holds the user's settings reply, including experiment assignments and the demographics pages
 * still due. The newsletter, push and email-verification readers store nothing here. They follow
 * userSource to the linked UserData and read false while no user is linked, which is the state
 * after every decode because the link is transient. The demographics list is private and changes
 * only through setDemographicScreens.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

@Serializable
data class UserSettings(
    @SerialName("user_id")
    val userId: String? = null,
    /** Whether the user has expired saved cards (the payment screen sets it as its expired cards are deleted). */
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    /** Whether the user is offered parcels (manufacturer items); the purchase-success screen asks such users for a phone. */
    @SerialName("show_manufacturer_items")
    val showManufacturerItems: Boolean = false,
    /** The demographics survey pages still to ask; the thanks page clears them once the survey is done. */
    @SerialName("demographic_screens")
    private var demographics: List<DemographicsScreens> = emptyList(),
    /** The user's loyalty card (stamps collected) and its terms, when the user has one. */
    @SerialName("mobile_user_loyalty_card")
    val mobileUserLoyaltyCard: com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard? = null,
    @SerialName("loyalty_card_terms_url")
    val loyaltyCardTermsUrl: String? = null,
    /** The price of the food item a full loyalty card gives. */
    @SerialName("loyalty_food_item_price")
    val loyaltyFoodItemPrice: com.app.tgtg.model.remote.payment.Price? = null,
    /** The experiments the user takes part in, each with the variant assigned (config.ExperimentManager reads them). */
    val experiments: List<FeatureExperiment> = emptyList(),
) {
    /**
     * Read-only view of the private list, read again on each access so it reflects the latest
     * setDemographicScreens.
     */
    val demographicScreens: List<DemographicsScreens> get() = demographics

    /** The signed-in user these settings belong to (app.continuations.UserRepository.userSettings links it). */
    @Transient
    var userSource: () -> UserData? = { null }

    // The user's flags ([UserData]), as the notification settings and the contact form read them from the settings.
    fun wantsNewsletter(): Boolean = userSource()?.wantsNewsletter() == true

    /**
     * False both when the user declined and when no user is linked.
     */
    fun wantsPushNotifications(): Boolean = userSource()?.wantsPushNotifications() == true

    val isUserEmailVerified: Boolean get() = userSource()?.isUserEmailVerified == true

    /**
     * Replaces the whole list; an empty list means no survey pages remain to ask.
     */
    fun setDemographicScreens(screens: List<DemographicsScreens>) {
        demographics = screens
    }

    /**
     * Same encoding as UserData.toJson: defaults are omitted and userSource is never written.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
