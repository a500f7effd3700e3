package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image as the backend serves it: its id and current URL.
 */
@Serializable
@Parcelize
data class Picture(
    @SerialName("picture_id")
    val pictureId: String? = null,
    @SerialName("current_url")
    val currentUrl: String? = null,
    @SerialName("is_automatically_created")
    val isAutomaticallyCreated: Boolean? = null,
) : Parcelable
