/*
 * View state that carries a refreshing flag alongside the superclass state. The flag is written as
 * one byte after the parent's data and read back in the same order.
 */
package swiperefresh;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new deeplink.SharedParcelCreator(20);
    public final boolean refreshing;

    public SavedState(Parcelable parcelable, boolean refreshing) {
        super(parcelable);
        this.refreshing = refreshing;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.refreshing ? (byte) 1 : (byte) 0);
    }

    public SavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true.
        this.refreshing = parcel.readByte() != 0;
    }
}
