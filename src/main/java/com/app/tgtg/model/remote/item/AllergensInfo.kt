/*
 * Allergen notice for an item, with its title, text and link; shownOnCheckout tells whether
 * checkout shows it and is false when omitted.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AllergensInfo(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    @SerialName("shown_on_checkout")
    val shownOnCheckout: Boolean = false,
) : Parcelable
