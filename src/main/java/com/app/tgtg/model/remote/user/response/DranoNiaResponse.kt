/*
 * The user's saved drano_nia total (0.0 when absent) and four everyday equivalents. Each
 * equivalent is a DranoNiaEquivalent holding an amount or hours and minutes, and is null when the
 * server leaves it out.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DranoNiaResponse(
    @SerialName("drano_nia_value")
    val dranoNiaValue: Double = 0.0,
    @SerialName("saved_electricity")
    val savedElectricity: DranoNiaEquivalent? = null,
    @SerialName("saved_smart_phone_charges")
    val savedSmartPhoneCharges: DranoNiaEquivalent? = null,
    @SerialName("saved_cups_of_coffee")
    val savedCupsOfCoffee: DranoNiaEquivalent? = null,
    @SerialName("saved_hot_shower")
    val savedHotShower: DranoNiaEquivalent? = null,
)
