/*
 * A voucher as listed. The id is required; state, name and type may be absent and are then null.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.response.VoucherType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Voucher(
    val id: String,
    val state: VoucherState? = null,
    val name: String? = null,
    val type: VoucherType? = null,
) : Parcelable
