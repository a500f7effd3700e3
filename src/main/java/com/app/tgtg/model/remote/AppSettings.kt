package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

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
) {
    /** [countries] by display name (the order of the country pickers); empty when there are none. */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.orEmpty().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }))

    companion object {
        fun fromJson(json: String): AppSettings = Json.decodeFromString(serializer(), json)
    }
}
