/*
 * Body that asks for the whole discover feed. It carries the origin, the screen density and the
 * bucket names the app can show, as built by SupportedBucket.names. It also carries the experiment
 * variant and the mocked-item switch, and isFromGPS tells whether the origin came from the device.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("origin")
    val location: LatLngInfo? = null,
    val density: Float? = null,
    @SerialName("supported_buckets")
    val buckets: List<String> = emptyList(),
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("experiment_variant")
    val experimentVariant: String? = null,
    val experiment: Boolean? = null,
    @SerialName("get_mocked_item")
    val getMockedItem: Boolean = false,
    @SerialName("is_from_gps")
    val isFromGPS: Boolean = false,
)
