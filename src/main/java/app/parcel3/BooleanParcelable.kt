/*
 * Parcelable boolean event whose equality, also for displayed parameters, depends only on enabled;
 * it writes that flag as a single int, 1 for true and 0 for false.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class BooleanParcelable(val enabled: Boolean) : BucketEvent {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = ParcelableCreator<BooleanParcelable>(2)
    }

    override fun displayedParametersAreEqual(o: Any): Boolean
        = this == o

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BooleanParcelable -> false
            enabled != other.enabled -> false
            else -> true
        }
    }

    /**
     * Uses only enabled, matching equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int = Objects.hash(enabled)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }
}
