package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PositiveRatingReasons
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The item part of an item response: name, pictures, prices and ratings.
 */
@Serializable
@Parcelize
data class ItemInformation(
    @SerialName("item_id")
    val itemId: String,
    val name: String? = null,
    val description: String? = null,
    @SerialName("item_category")
    val itemCategory: String? = null,
    @SerialName("cover_picture")
    val coverPicture: Picture = Picture(),
    @SerialName("logo_picture")
    val logoPicture: Picture? = null,
    @SerialName("display_price")
    val displayPrice: Price = Price(),
    @SerialName("display_value")
    val displayValue: Price? = null,
    @SerialName("dynamic_price_info")
    val dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("average_overall_rating")
    val averageOverallRating: AverageOverallRating? = null,
    @SerialName("packaging_option")
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("allergens_info")
    val allergensInfo: AllergensInfo? = null,
    @SerialName("diet_categories")
    val dietCategories: List<String> = emptyList(),
    @SerialName("manufacturer_information")
    val manufacturerInformation: ManufacturerItemInformation? = null,
    @SerialName("additional_item_properties")
    val additionalItemProperties: AdditionalItemProperties? = null,
    /** What the offer's ratings praise most, most praised first (the offer page's badges). */
    @SerialName("positive_rating_reasons")
    val positiveRatingReasons: List<PositiveRatingReasons> = emptyList(),
) : Parcelable
