package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What the backend hands back to continue a payment in the Satispay app; the waiting dialog and the
 * payment sheet pass it along as it came.
 */
@Serializable
@Parcelize
class SatispayPayload : Parcelable
