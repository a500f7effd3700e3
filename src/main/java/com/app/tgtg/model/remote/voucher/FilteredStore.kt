/*
 * A store in a voucher's whitelist or blacklist: its id and name, both optional. It is Parcelable
 * so lists of stores can go into a Bundle.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FilteredStore(
    @SerialName("store_id")
    val storeId: String? = null,
    val name: String? = null,
) : Parcelable
