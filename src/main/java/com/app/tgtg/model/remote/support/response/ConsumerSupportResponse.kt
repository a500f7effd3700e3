/*
 * The server's answer to a support request: its id, its state as a plain string, and a
 * refunding_uuid. It is both JSON-decodable and Parcelable, so it can go into a Bundle or an
 * Intent.
 */
package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConsumerSupportResponse(
    @SerialName("support_request_id")
    val supportRequestId: String? = null,
    @SerialName("support_request_state")
    val supportRequestState: String? = null,
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
) : Parcelable
