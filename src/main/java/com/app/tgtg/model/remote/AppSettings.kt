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
) {
    companion object {
        fun fromJson(json: String): AppSettings = Json.decodeFromString(serializer(), json)
    }
}
