/*
 * All four paging fields default to null, so a request can carry any subset of page, start, limit
 * and size.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Paging(
    val page: Int? = null,
    @SerialName("page_start")
    val pageStart: Int? = null,
    val limit: Int? = null,
    @SerialName("page_size")
    val pageSize: Int? = null,
)
