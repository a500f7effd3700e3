/*
 * Rebuilds the app's parcelable types from a Parcel by reading their fields in the same order each
 * type's writeToParcel writes them. It also allocates typed arrays for newArray. HelpDeskObject
 * and HelpDeskQuestion each hold one with kind 0 and 1, and both methods switch on kind, so a kind
 * must map to the same type in each. Nested values are read by calling the nested type's CREATOR
 * on the same parcel, which moves its position forward. Any kind without a branch throws
 * IllegalStateException from error.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import app.parcel3.BooleanParcelable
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
import filtering.CollectionTimeRange

// Shared creator; kind selects which parcelable type is read and created
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Optional fields are preceded by an int flag. A flag of 0 yields null or false, and any other
     * value yields the value or true, so the flag must be consumed even when nothing follows it.
     */
    override fun createFromParcel(parcel: Parcel) = when (kind) {
        // other kinds wait in pending/app/helpdesk/ParcelableCreator.kt
        // Questions are read through HelpDeskQuestion.CREATOR, so a change to that layout also
        // shifts the Order flag that follows.
        0 -> HelpDeskObject(
            parcel.readInt(),
            HelpDeskTopic.valueOf(parcel.readString()!!),
            parcel.readInt().let { size ->
                ArrayList<HelpDeskQuestion>(size).also {
                    // For a count of 2, the loop calls HelpDeskQuestion.CREATOR twice. A count of
                    // 0 leaves the list empty and reads nothing.
                    for (i in 0 until size)
                        it += HelpDeskQuestion.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) null
            else Order.CREATOR.createFromParcel(parcel)
        )

        // Example: questionTxt 5, answers [7, 8], titleTxt 0 and no btnTxt are read as 5, 2, 7, 8,
        // 0, then flag 0, and reading moves straight on to shouldShowBtn.
        1 -> HelpDeskQuestion(
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<Int>(size).also {
                    for (i in 0 until size)
                        it += parcel.readInt()
                }
            },
            parcel.readInt(),
            if (parcel.readInt() == 0) null
            else parcel.readInt(),
            if (parcel.readInt() == 0) false
            else true,
            if (parcel.readInt() == 0) false
            else true,
            if (parcel.readInt() == 0) null
            else HelpDeskAction.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null
            else HelpDeskAction.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) false
            else true,
            parcel.readString()
        )

        // Reads a single int and treats any nonzero value as true.
        2 -> BooleanParcelable(
            if (parcel.readInt() == 0) false
            else true
        )

        // Reads a required string and two ints, then a counted list in which each entry is read by
        // EvriLioDescription.CREATOR.
        4 -> EvriLioCategory(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<EvriLioDescription>(size).also {
                    for (i in 0 until size)
                        it += EvriLioDescription.CREATOR.createFromParcel(parcel)
                }
            }
        )

        5 -> EvriLioDataStorageBodyWithLink(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        6 -> EvriLioDataStorageDescription(
            parcel.readInt(),
            parcel.readInt()
        )

        // Four optional parts follow the first int, each behind its own flag: a body with link, an
        // int list, a service list and a storage list. A list that is present then carries its own
        // count.
        7 -> EvriLioDescription(
            parcel.readInt(),
            if (parcel.readInt() == 0) null
            else EvriLioDataStorageBodyWithLink.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null
            else parcel.readInt().let { size ->
                ArrayList<Int>(size).also {
                    for (i in 0 until size)
                        it += parcel.readInt()
                }
            },
            if (parcel.readInt() == 0) null else
                parcel.readInt().let { size ->
                    ArrayList<EvriLioServiceDescription>(size).also {
                        for (i in 0 until size)
                            it += EvriLioServiceDescription.CREATOR.createFromParcel(parcel)
                    }
                },
            if (parcel.readInt() == 0) null else
                parcel.readInt().let { size ->
                    ArrayList<EvriLioDataStorageDescription>(size).also {
                        for (i in 0 until size)
                            it += EvriLioDataStorageDescription.CREATOR.createFromParcel(parcel)
                    }
                }
        )

        // The third field is read with readString and no flag, so it may be null. Only the last
        // int has a presence flag.
        8 -> EvriLioServiceDescription(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null
            else parcel.readInt()
        )

        // The string is required. For the favourites list, flag 0 means null, not an empty list.
        9 -> Available(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else
                parcel.readInt().let { size ->
                    ArrayList<FavouriteWidgetItem>(size).also {
                        for (i in 0 until size)
                            it += FavouriteWidgetItem.CREATOR.createFromParcel(parcel)
                    }
                }
        )

        // apply runs the read and then returns the same shared object, so the int is read and
        // discarded, which only moves the parcel position past it.
        10 -> Failure.apply {
            parcel.readInt()
        }

        // Follows the same pattern as Failure: one discarded int, then the shared object.
        11 -> Loading.apply {
            parcel.readInt()
        }

        12 -> MyStoreUser.apply {
            parcel.readInt()
        }

        13 -> NoFavourites.apply {
            parcel.readInt()
        }

        14 -> NoInternet.apply {
            parcel.readInt()
        }

        15 -> NoUser.apply {
            parcel.readInt()
        }

        // Reads only a required string, and a null from readString throws NullPointerException at
        // the !!.
        16 -> Unavailable(
            parcel.readString()!!
        )

        // The floats are counted like the int lists. For [9.0, 17.5] and true, it reads 2, 9.0,
        // 17.5, then 1.
        17 -> CollectionTimeRange(
            parcel.readInt().let { size ->
                ArrayList<Float>(size).also {
                    for (i in 0 until size)
                        it += parcel.readFloat()
                }
            },
            if (parcel.readInt() == 0) false
            else true
        )

        else -> error("kind $kind is not in the build yet")

    }

    /**
     * Returns an array of the requested size filled with nulls, typed to the class that the same
     * kind builds in createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        // other kinds wait in pending/app/helpdesk/ParcelableCreator.kt
        0 -> arrayOfNulls<HelpDeskObject>(size)
        1 -> arrayOfNulls<HelpDeskQuestion>(size)
        2 -> arrayOfNulls<BooleanParcelable>(size)
        4 -> arrayOfNulls<EvriLioCategory>(size)
        5 -> arrayOfNulls<EvriLioDataStorageBodyWithLink>(size)
        6 -> arrayOfNulls<EvriLioDataStorageDescription>(size)
        7 -> arrayOfNulls<EvriLioDescription>(size)
        8 -> arrayOfNulls<EvriLioServiceDescription>(size)
        9 -> arrayOfNulls<Available>(size)
        10 -> arrayOfNulls<Failure>(size)
        11 -> arrayOfNulls<Loading>(size)
        12 -> arrayOfNulls<MyStoreUser>(size)
        13 -> arrayOfNulls<NoFavourites>(size)
        14 -> arrayOfNulls<NoInternet>(size)
        15 -> arrayOfNulls<NoUser>(size)
        16 -> arrayOfNulls<Unavailable>(size)
        17 -> arrayOfNulls<CollectionTimeRange>(size)
        else -> error("kind $kind is not in the build yet")
    }
}
