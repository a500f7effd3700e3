/*
 * Holds an optional integer score and free-text comment, passable in Android parcels and
 * kotlinx-serializable.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null and stay mutable, so either may be left unset.
 */
@Parcelize
@Serializable
data class NpsRating(var score:Int? = null,var comment: String?= null) : Parcelable
