/*
 * An amount with its currency code.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount in minor units of its currency; value is the amount in major units.
 */
@Serializable
@Parcelize
data class Price(
    @SerialName("code")
    val currency: String = "",
    @SerialName("minor_units")
    val minorUnits: Int = 0,
    val decimals: Int = 0,
) : Parcelable {
    /**
     * Divides by 10 to the power of decimals: 1250 minor units with 2 decimals give 12.5, and with
     * 0 decimals value equals minorUnits.
     */
    val value: Double
        get() = minorUnits / Math.pow(10.0, decimals.toDouble())
}
