/*
 * The server's verdict on an address: which AddressFields it rejects and which it doubts, each
 * null when absent.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * invalidFieldsList is a getter with no backing field, so it is neither serialized nor parcelled;
 * it always returns invalidFields.
 */
@Serializable
@Parcelize
data class UserAddressValidationResponse(
    @SerialName("invalid_fields")
    val invalidFields: List<AddressField>? = null,
    @SerialName("doubtful_fields")
    val doubtfulFields: List<AddressField>? = null,
) : Parcelable {
    /** The rejected fields, as the checkout's address task names them. */
    val invalidFieldsList: List<AddressField>? get() = invalidFields
}
