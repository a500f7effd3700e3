/*
 * Models one payment specification line, pairing a Price amount with its line type, serializable
 * to JSON and passable as an Android Parcelable.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key line_type is read and written through LineTypeSerializer instead of the default
 * serializer for LineType.
 */
@Parcelize
@Serializable
data class SpecificationLine(
    val amount: Price,
    @SerialName("line_type")
    @Serializable(with = LineTypeSerializer::class)
    val lineType: LineType,
) : Parcelable
