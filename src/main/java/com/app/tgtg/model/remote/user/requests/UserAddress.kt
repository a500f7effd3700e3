/*
 * A postal and contact address, serialized with snake_case keys and Parcelable so it can travel in
 * a Bundle. Every field is optional and null when absent.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import app.editaddress.AddressType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The address can be given as free lines (address1 and address2), as street name, house number and
 * addition, or both. The server's validation answer names these parts by AddressField.
 */
@Serializable
@Parcelize
data class UserAddress(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerialName("phone_country_code")
    val phoneCountryCode: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    @SerialName("street_name")
    val streetName: String? = null,
    @SerialName("house_number")
    val houseNumber: String? = null,
    @SerialName("house_number_addition")
    val houseNumberAddition: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    @SerialName("user_address_type")
    val userAddressType: AddressType? = null,
) : Parcelable
