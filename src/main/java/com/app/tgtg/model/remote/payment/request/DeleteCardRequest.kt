/*
 * Holds the payment provider, card token and user id for a card-deletion request, which can be
 * serialized to JSON under snake_case keys or passed through an Android Parcel.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: String?,

    @SerialName("provider_token")
    val cardIdentifier: String?,

    @SerialName("user_id")
    val userId: String?
) : Parcelable {

    /**
     * Writes the fields in declaration order; createFromParcel reads them back in that same order,
     * so reordering either side silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentProvider)
        parcel.writeString(cardIdentifier)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeleteCardRequest> {
        override fun createFromParcel(parcel: Parcel): DeleteCardRequest {
            return DeleteCardRequest(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DeleteCardRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteCardRequest> = Creator()
    }
}
