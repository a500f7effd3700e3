package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A country the app is offered in, from the app settings: its ISO code (what UserData.countryIso
 * and address countries hold), the name shown in country pickers, and the terms and privacy pages
 * that apply there (the login terms step links them).
 */
@Serializable
data class Country(
    @SerialName("iso_code")
    val iso: String? = null,
    @SerialName("display_name")
    val displayName: String = "",
    @SerialName("terms_url")
    val termsUrl: String? = null,
    @SerialName("privacy_url")
    val privacyUrl: String? = null,
)
