/*
 * A pickup country's ISO code and name, both null when the reply omits them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickupCountry(
    @SerialName("iso_code")
    val isoCode: String? = null,
    val name: String? = null,
) : Parcelable
