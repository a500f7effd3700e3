package app.address

import android.os.Parcelable
import com.app.tgtg.model.remote.user.response.AddressField
import kotlinx.parcelize.Parcelize

/** A field of the delivery address form the backend flagged as invalid; handed to the form keyed by [fieldName]. */
@Parcelize
data class AddressFieldSpec(val fieldName: AddressField) : Parcelable
