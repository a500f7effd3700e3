/*
 * Order history body: an optional user id and optional Paging that picks the page to return.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val paging: Paging? = null,
)
