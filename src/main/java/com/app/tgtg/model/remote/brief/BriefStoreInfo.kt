package com.app.tgtg.model.remote.brief

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The store of a [BriefOrder]. */
@Serializable
data class BriefStoreInfo(
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
)
