/*
 * Holds an optional title with a mutable list of Badge entries, decoded from the JSON keys title
 * and badges and passable as a Parcelable.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let a payload missing either key decode to a null title or an empty list.
 */
@Serializable
@Parcelize
data class BadgeCollection(
    @SerialName("title")
    val title: String? = null,
    @SerialName("badges")
    var badges: MutableList<Badge> = mutableListOf()
) : Parcelable
