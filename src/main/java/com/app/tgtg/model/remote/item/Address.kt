/*
 * A postal address from the backend; pickupCountry is never null and defaults to an empty
 * PickupCountry when the reply omits it.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Address(
    @SerialName("address_line")
    val streetAddress: String? = null,
    val city: String? = null,
    val country: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("pickup_country")
    val pickupCountry: PickupCountry = PickupCountry(),
) : Parcelable
