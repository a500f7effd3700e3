/*
 * Adds a voucher by code. The code and the device id are required; the user id is optional.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("voucher_code")
    val voucherCode: String,
    @SerialName("unique_device_id")
    val uniqueDeviceId: String,
)
