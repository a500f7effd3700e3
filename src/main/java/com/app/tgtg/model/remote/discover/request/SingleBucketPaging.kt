/*
 * Page number and page size for one bucket request; page defaults to 0.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int = 0,
    @SerialName("page_size")
    val size: Int? = null,
)
