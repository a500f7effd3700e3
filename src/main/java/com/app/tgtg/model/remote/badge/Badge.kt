/*
 * A badge in the user's list; it can go into a Bundle or Parcel, and achieved is false unless the
 * reply says otherwise.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Badge(
    val id: String,
    val name: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    val achieved: Boolean = false,
) : Parcelable
