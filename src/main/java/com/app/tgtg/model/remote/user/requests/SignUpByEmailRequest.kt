/*
 * Email sign-up body. os is the only required field; the address-confirmed and receive-emails
 * flags stay false unless the caller sets them.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    @SerialName("country_iso_code")
    val countryIsoCode: String? = null,
    val os: String,
    val email: String? = null,
    @SerialName("is_address_confirmed")
    val isAddressConfirmed: Boolean = false,
    @SerialName("receive_emails")
    val receiveEmails: Boolean = false,
)
