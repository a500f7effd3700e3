/*
 * Serializable request pairing a country ID with a store name, encoded under the keys country_id
 * and store_name.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class SelfOnboardRequest(
    @SerialName("country_id") val countryId: String,
    @SerialName("store_name") val storeName: String
)
