/*
 * Holds the signed-in user's profile as the backend sends and accepts it. Most fields are var, so
 * edits change this object in place before it is sent back. The set* functions assign those
 * properties through plain calls, and the two boolean readers turn an unknown value into false.
 * toJson encodes the whole object with the default Json. settingsSource links the user's settings
 * and is left out of serialization, so after every decode it returns null and
 * hasExpiredPaymentMethods reads false until it is linked again.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

@Serializable
data class UserData(
    @SerialName("user_id")
    val userId: String? = null,
    var name: String? = null,
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    /** The phone country code the backend suggests for the user (its country's), used when none is stored. */
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("country_iso")
    var countryIso: String? = null,
    @SerialName("birth_date")
    var birthDate: String? = null,
    var gender: UserGender? = UserGender.NOT_SPECIFIED,
    var dietary: DietaryPreferences? = DietaryPreferences.NOT_SPECIFIED,
    /** Asks the backend to remove the gender (the edit screen's clear row); null when not asked. */
    @SerialName("clear_gender")
    var genderCleared: Boolean? = null,
    /** Asks the backend to remove the food preference; null when not asked. */
    @SerialName("clear_dietary")
    var dietaryCleared: Boolean? = null,
    @SerialName("user_addresses")
    var userAddresses: List<UserAddress?>? = null,
    @SerialName("wants_newsletter")
    var wantsNewsletter: Boolean? = null,
    @SerialName("wants_push_notifications")
    var wantsPushNotifications: Boolean? = null,
    @SerialName("is_user_email_verified")
    var isUserEmailVerified: Boolean = false,
    @SerialName("has_active_orders")
    var hasActiveOrders: Boolean = false,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0,
    @SerialName("show_card_issue_warning")
    var showCardIssueWarning: Boolean = false,
    @SerialName("mobile_user_referral")
    var mobileUserReferral: MobileUserReferral? = null,
    @SerialName("mobile_user_loyalty_card")
    var mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    /** The privacy policy of the user's country, which the tracking consent page links to. */
    @SerialName("privacy_url")
    val privacyUrl: String? = null,
    /** The service's careers page, which the discover feed's job-application card opens. */
    @SerialName("careers_url")
    val careersUrl: String? = null,
    /** The service's Instagram page, which the discover feed's "not live here" row links to. */
    @SerialName("instagram_url")
    val instagramUrl: String? = null,
) {
    // Stores a definite choice; a caller that needs to go back to unknown assigns the nullable
    // property directly.
    fun setWantsPushNotifications(enabled: Boolean) {
        wantsPushNotifications = enabled
    }

    /** Whether the user is subscribed to the newsletter; unknown counts as not. */
    fun wantsNewsletter(): Boolean = wantsNewsletter == true

    /** Whether the user allowed push notifications; unknown counts as not. */
    fun wantsPushNotifications(): Boolean = wantsPushNotifications == true

    // True asks the backend to drop the stored gender; null withdraws that request.
    fun setClearGender(clear: Boolean?) {
        genderCleared = clear
    }

    // Same rule as setClearGender, for the food preference.
    fun setClearDietary(clear: Boolean?) {
        dietaryCleared = clear
    }

    /** Sets [userAddresses] to [addresses] (the address undo's name for it). */
    @Suppress("UNCHECKED_CAST")
    fun setUserAddresses(addresses: Collection<*>) {
        // toList takes a snapshot, so later changes to addresses do not show here; the cast
        // assumes every element is a UserAddress or null.
        userAddresses = addresses.toList() as List<UserAddress?>
    }

    // Uses the default Json, so fields still equal to their defaults are left out and the
    // transient settingsSource never appears.
    fun toJson(): String = Json.encodeToString(serializer(), this)

    /** The signed-in user's settings (app.continuations.UserRepository.currentUser links them). */
    @Transient
    var settingsSource: () -> UserSettings? = { null }

    /** [UserSettings.hasExpiredPaymentMethods], as the settings screen reads it from the user. */
    val hasExpiredPaymentMethods: Boolean get() = settingsSource()?.hasExpiredPaymentMethods == true

    /** The user's country (its ISO code), as the profile's country edit names it. */
    var country: String?
        get() = countryIso
        set(value) { countryIso = value }
}
