/*
 * Holds the vouchers array from a JSON response so it can be decoded with kotlinx.serialization
 * and passed as a Parcelable.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the vouchers key is absent, the list decodes to null rather than empty.
 */
@Serializable
@Parcelize
data class VoucherList(
    @SerialName("vouchers")
    var vouchers: ArrayList<Voucher>? = null
) : Parcelable
