/*
 * Rebuilds parcelled objects for Android's Parcelable machinery: createFromParcel reads one object
 * of the type chosen by kind, and newArray supplies a typed array for the same kind. Kinds 3 and
 * 18 to 20 are decoded field by field here, while kinds 21 to 28 hand the parcel to the type's own
 * parcel constructor. Every other kind, including unlisted ones such as 0 or 5, decodes a
 * ContactDetailsObject. The kind is fixed at construction, so each parcelable type needs its own
 * creator instance.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import com.braintreepayments.api.ErrorWithResponse
import com.braintreepayments.api.g0_2
import com.braintreepayments.api.h0_2
import com.braintreepayments.api.k0_2
import com.braintreepayments.api.k_2
import com.braintreepayments.api.q0_2
import com.braintreepayments.api.t0_2
import app.parcel3.BooleanParcelable
import app.order.ResultKind
import app.order.ResultType
import app.order.ContactMethod
import app.order.SupportParams
import consent.EvriLioCategory
import consent.EvriLioDataStorageBodyWithLink
import consent.EvriLioDataStorageDescription
import consent.EvriLioDescription
import consent.EvriLioServiceDescription
import app.dranelor.Available
import app.dranelor.Failure
import app.dranelor.Loading
import app.dranelor.MyStoreUser
import app.dranelor.NoFavourites
import app.dranelor.NoInternet
import app.dranelor.NoUser
import app.dranelor.Unavailable
import app.filter.CollectionDay
import app.filter.CollectionTimeRange
import app.filter.DietCategory
import app.filter.FormDetails
import app.filter.FoodType
import app.filter.FilterParams
import app.filter.FormMode
import app.option.OptionListObject
import app.option.OptionValue
import app.contact.ContactObject
import app.contact.ContactDetailsObject

// Shared creator; kind selects which parcelable type is read and created
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must read fields in exactly the order and shape the matching writeToParcel wrote
     * them; one skipped or extra read shifts every later value. An int of 0 before an optional
     * field means null or false, and any other value means present or true.
     */
    override fun createFromParcel(parcel: Parcel) = when (kind) {
        // Enums travel by name, so valueOf throws if a constant written by one build is renamed or
        // removed in the reading build.
        3 -> SupportParams(
            ResultKind.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null
            else ResultType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) false
            else true,
            if (parcel.readInt() == 0) null
            else ContactMethod.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) false
            else true,
            if (parcel.readInt() == 0) null
            else Order.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) false
            else true,
            parcel.readString(),
            parcel.readString()
        )

        // FormDetails takes the string first in its constructor, but the int precedes it in the
        // parcel, so it is read into a local before the call.
        18 -> {
            // The int is written before the first string
            val readInt = parcel.readInt()
            // A null string in any of these five positions throws NullPointerException because of
            // the !!; an int 5 followed by strings a, b, c, d, e yields FormDetails(a, 5, b, c, d,
            // e).
            FormDetails(
                parcel.readString()!!,
                readInt,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        // Days, food types and diet categories are each a count followed by enum names; the time
        // range in between is read inline with no presence flag, so it is always expected.
        19 -> FilterParams(
            if (parcel.readInt() == 0) false
            else true,
            parcel.readInt().let { size ->
                ArrayList<CollectionDay>(size).also {
                    // The list is presized from the count and filled by that many name reads: a
                    // count of 0 reads nothing and gives an empty list, and a negative count makes
                    // the ArrayList constructor throw IllegalArgumentException.
                    for (i in 0 until size)
                        it += CollectionDay.valueOf(parcel.readString()!!)
                }
            },
            CollectionTimeRange.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<FoodType>(size).also {
                    for (i in 0 until size)
                        it += FoodType.valueOf(parcel.readString()!!)
                }
            },
            parcel.readInt().let { size ->
                ArrayList<DietCategory>(size).also {
                    // Same count-then-names layout as the days; diet categories come after the
                    // food types, so the writer must keep that order too.
                    for (i in 0 until size)
                        it += DietCategory.valueOf(parcel.readString()!!)
                }
            },
            parcel.readString()!!,
            FormMode.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) false
            else true
        )

        // Holds a single list in the same count-then-names form, so a count of 2 followed by two
        // constant names gives a two-element list.
        20 -> OptionListObject(
            parcel.readInt().let { size ->
                ArrayList<OptionValue>(size).also {
                    for (i in 0 until size)
                        it += OptionValue.valueOf(parcel.readString()!!)
                }
            }
        )

        // These types read their own fields from the parcel in their constructors.
        21 -> k_2(parcel)


        // Unlike kinds 3 to 20, these branches leave the read order to each class, so its parcel
        // constructor and its writeToParcel must agree with each other.
        22 -> ErrorWithResponse(parcel)

        23 -> g0_2(parcel)


        24 -> h0_2(parcel)

        25 -> k0_2(parcel)


        26 -> q0_2(parcel)


        27 -> t0_2(parcel)


        // Kind 28 is the last explicit case, and the else below also catches kinds under 3 and the
        // gap from 4 to 17.
        28 -> ContactObject(parcel)


        else -> ContactDetailsObject(parcel)

    }

    /**
     * Must list the same kinds as createFromParcel so each kind gets an array of its own element
     * type; any kind past 28 falls to ContactDetailsObject in both places.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        // Each array starts filled with null, and only its element type differs per kind.
        3 -> arrayOfNulls<SupportParams>(size)
        18 -> arrayOfNulls<FormDetails>(size)
        19 -> arrayOfNulls<FilterParams>(size)
        20 -> arrayOfNulls<OptionListObject>(size)
        21 -> arrayOfNulls<k_2>(size)
        22 -> arrayOfNulls<ErrorWithResponse>(size)
        23 -> arrayOfNulls<g0_2>(size)
        24 -> arrayOfNulls<h0_2>(size)
        25 -> arrayOfNulls<k0_2>(size)
        26 -> arrayOfNulls<q0_2>(size)
        27 -> arrayOfNulls<t0_2>(size)
        28 -> arrayOfNulls<ContactObject>(size)
        else -> arrayOfNulls<ContactDetailsObject>(size)
    }
}
