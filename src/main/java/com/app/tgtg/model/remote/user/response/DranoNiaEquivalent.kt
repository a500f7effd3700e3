package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The saved CO2e expressed as an everyday equivalent: an amount, or hours and minutes.
 */
@Serializable
data class DranoNiaEquivalent(
    val value: Double? = null,
    @SerialName("value_hour")
    val valueHour: Int? = null,
    @SerialName("value_minute")
    val valueMinute: Int? = null,
)
