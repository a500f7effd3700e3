/*
 * Holds the settings the backend sends: page links, flags that switch features, a panic message, a
 * server message that may block the app, and the list of countries. fromJson decodes them from a
 * JSON string. termsAndConditionsUrl and sortedCountries are computed from the stored fields on
 * every access. sortedCountries builds a new list each time, ordered by display name ignoring
 * case, so "austria", "Belgium", "denmark" keep that order, where a plain sort would put "Belgium"
 * first.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Every field has a default, so "{}" decodes to null links, false flags and no countries; the
 * countries key is read as "countries".
 */
@Serializable
data class AppSettings(
    @SerialName("terms_url")
    val termsUrl: String? = null,
    @SerialName("privacy_url")
    val privacyUrl: String? = null,
    @SerialName("manufacturer_terms_url")
    val manufacturerTermsUrl: String? = null,
    @SerialName("bank_transaction_fee")
    val bankTransactionFee: String? = null,
    @SerialName("show_card_issue_warning")
    val showCardIssueWarning: Boolean = false,
    @SerialName("show_manufacturer_items")
    val showManufacturerItems: Boolean = false,
    @SerialName("is_manufacturer_supply_available")
    val isManufacturerSupplyAvailable: Boolean = false,
    /** A message the service shows across the discover feed while something is wrong (panic mode); none normally. */
    @SerialName("panic_message")
    val panicMessage: String? = null,
    /** The countries the app is offered in, in the backend's order; null when the settings carry none. */
    val countries: List<Country>? = null,
    /** The page of a message the service shows over the app at start (ServerMessageActivity); null for none. */
    @SerialName("server_message_url")
    val serverMessageUrl: String? = null,
    /** True while the message blocks the app until it is updated (a forced update). */
    @SerialName("block_app")
    val blockApp: Boolean = false,
    /** The service's help desk, which the Me page opens. */
    @SerialName("help_desk_url")
    val helpDeskUrl: String? = null,
    /** The page where a store signs up as a partner, which the Me page opens. */
    @SerialName("store_login_url")
    val storeLoginUrl: String? = null,
    /** The service's blog; none hides the Me page's blog item. */
    @SerialName("blog_url")
    val blogUrl: String? = null,
    /** The pages the help centre's answers link to: the service's careers and education pages, and its Instagram. */
    @SerialName("careers_url")
    val careersUrl: String? = null,
    @SerialName("education_url")
    val educationUrl: String? = null,
    @SerialName("instagram_url")
    val instagramUrl: String? = null,
) {
    /** The terms and conditions (the Me page's name for [termsUrl]). */
    val termsAndConditionsUrl: String? get() = termsUrl

    /** [countries] by display name (the order of the country pickers); empty when there are none. */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.orEmpty().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }))

    companion object {
        // Uses the default Json, which throws SerializationException on a key not declared here
        // and on an explicit null for a Boolean flag.
        fun fromJson(json: String): AppSettings = Json.decodeFromString(serializer(), json)
    }
}
