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
    /** A charity order: when and by whom it was collected. */
    @SerialName("redeemed_at")
    val redeemedAt: String? = null,
    @SerialName("name_of_redeemer")
    val nameOfRedeemer: String? = null,
    /** A charity order: whether its pickup document exists yet, and the link to its manifest. */
    @SerialName("pickup_document_has_been_generated")
    val pickupDocumentHasBeenGenerated: Boolean? = null,
    @SerialName("manifest_url")
    val manifestUrl: String? = null,
    /** A charity order: what the charity collects. */
    @SerialName("charity_item_description")
    val charityItemDescription: String? = null,
)
