package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MePageResponse(
    @SerialName("impact")
    val userImpactResponse: UserImpactResponse? = null,
)
