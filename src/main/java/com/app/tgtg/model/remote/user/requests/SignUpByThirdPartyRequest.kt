/*
 * Third-party sign-up. It carries the token, os and data source of LoginByThirdPartyRequest, plus
 * the country and the two flags of SignUpByEmailRequest, both false unless set.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    val token: String? = null,
    val os: String,
    @SerialName("data_source")
    val dataSource: String? = null,
    @SerialName("country_iso_code")
    val countryIsoCode: String? = null,
    @SerialName("is_address_confirmed")
    val isAddressConfirmed: Boolean = false,
    @SerialName("receive_emails")
    val receiveEmails: Boolean = false,
)
