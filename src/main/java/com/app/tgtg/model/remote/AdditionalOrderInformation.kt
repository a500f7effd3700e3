package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a parcel order carries beyond a bag's: the carrier's track-and-trace links and the delivery address. */
@Serializable
data class AdditionalOrderInformation(
    @SerialName("track_and_trace_urls")
    val trackAndTraceUrls: List<String>? = null,
    @SerialName("user_address")
    val userAddress: UserAddress? = null,
)
