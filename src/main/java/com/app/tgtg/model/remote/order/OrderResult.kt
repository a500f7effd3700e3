/*
 * Wraps a single Order so it can be serialized and sent between Android components, using the
 * Order's own parcel format with nothing added.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    var order: Order,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderResult> = object : Parcelable.Creator<OrderResult> {
            override fun createFromParcel(source: Parcel) = OrderResult(
                Order.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Only the order is written, matching createFromParcel; a new field must be written here
        // and read there in the same order.
        order.writeToParcel(this, flags)
    }
}
