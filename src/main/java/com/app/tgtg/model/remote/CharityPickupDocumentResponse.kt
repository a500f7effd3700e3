/*
 * Models a reply carrying one optional charity pickup document URL.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing charity_pickup_document_url key leaves the field null.
 */
@Serializable
data class CharityPickupDocumentResponse(
    @SerialName("charity_pickup_document_url")
    val charityPickupDocumentUrl: String? = null,
)
