/*
 * Holds an optional attachment URL, decoded from the JSON key attachment_url, and passes it
 * between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalItemProperties(
    @SerialName("attachment_url")
    val attachmentUrl: String? = null,
) : Parcelable {
  /**
   * Reads back the one string that writeToParcel writes, so both must keep the same field order,
   * and a null URL comes back as null.
   */
  constructor(parcel: Parcel) : this(parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(attachmentUrl)
  }

  override fun describeContents() =  0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AdditionalItemProperties> {
      override fun createFromParcel(parcel: Parcel) = AdditionalItemProperties(parcel)

      override fun newArray(size: Int): Array<AdditionalItemProperties?> = arrayOfNulls(size)
    }
  }
}
