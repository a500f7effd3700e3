/*
 * One question and answer for an item's details, with an event id and an optional link; it is
 * Parcelable, so it can be put into Android bundles.
 */
package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ItemDetailsFaqItem(
    @SerialName("event_id")
    val eventId: String? = null,
    val question: String? = null,
    val answer: String? = null,
    @SerialName("link_url")
    val linkUrl: String? = null,
) : Parcelable
