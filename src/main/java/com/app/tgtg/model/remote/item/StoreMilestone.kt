/*
 * A store milestone as two nullable strings, type and value.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StoreMilestone(
    val type: String? = null,
    val value: String? = null,
) : Parcelable
