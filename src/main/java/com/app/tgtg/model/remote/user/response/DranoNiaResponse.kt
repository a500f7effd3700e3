package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DranoNiaResponse(
    @SerialName("drano_nia_value")
    val dranoNiaValue: Double = 0.0,
)
