/*
 * Serializable and parcelable pair of icon url and brand; each field is null when missing from
 * JSON.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Icon(
    @SerialName("url")
    val url: String? = null,

    @SerialName("brand")
    val brand: String? = null
) : Parcelable
