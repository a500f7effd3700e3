package app.parcel3

import android.os.Parcelable

/**
 * [app.helpdesk.ParcelableCreator] typed by the parcelable it makes, as the parcelables that give their creator's
 * type (BooleanParcelable, the consent descriptions) build it.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> ParcelableCreator(kind: Int): Parcelable.Creator<T> = app.helpdesk.ParcelableCreator(kind) as Parcelable.Creator<T>
