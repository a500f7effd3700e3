/*
 * Full details of one voucher: descriptions, terms and their link, logo, country, state, validity
 * dates as text, items left and the highest item price it covers. It is Parcelable so it can be
 * passed in a Bundle.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to defaults: itemsLeft becomes 0 and filterType becomes NONE, so a
 * voucher without filter_type reads as having no store limit. Every other field becomes null.
 */
@Serializable
@Parcelize
data class VoucherDetails(
    val id: String? = null,
    val name: String? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    val terms: String? = null,
    @SerialName("terms_link")
    val termsLink: String? = null,
    val logo: String? = null,
    @SerialName("country_id")
    val countryId: String? = null,
    val state: VoucherState? = null,
    @SerialName("valid_from")
    val validFrom: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null,
    @SerialName("items_left")
    val itemsLeft: Int = 0,
    @SerialName("max_item_price")
    val maxItemPrice: Price? = null,
    @SerialName("filter_type")
    val filterType: FilterType = FilterType.NONE,
) : Parcelable
