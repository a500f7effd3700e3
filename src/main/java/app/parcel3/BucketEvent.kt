/*
 * A discover-list entry that can compare what it shows with another entry.
 */
package app.parcel3

import android.os.Parcelable

/**
 * An entry of a discover list: an item or a placeholder row.
 */
interface BucketEvent : Parcelable {
    fun displayedParametersAreEqual(o: Any): Boolean
}
