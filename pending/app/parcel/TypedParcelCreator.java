/*
 * Decodes a family of parcelable value classes from Android Parcels, and encodes two of them,
 * using one tagged-field format throughout. One creator class serves every type. The integer fixed
 * at construction selects, in both createFromParcel and newArray, which class is rebuilt, so each
 * instance is bound to one class for its lifetime. Every decoding branch follows the same path:
 * ParcelReader reads the object header to learn where the object ends, and a loop reads field
 * headers and dispatches on their field id. Unknown ids are skipped, and ensureAtEnd is called
 * before the collected values go to the constructor. The two static writers lay out fields through
 * PriceFormatter between beginObjectHeader and finishObjectHeader, using the same ids that cases
 * 22 and 23 read back.
 */
package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.widget.RemoteViews;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import actions.ActionIntent;
import actions.Badge;
import actions.Entry;
import actions.Section;

import clients.Source;

import location.Batch;
import location.FilterFlags;
import location.Interval;
import location.StatusResult;
import location.Window;

import maps.CircleOptions;
import maps.LabelHolder;
import maps.MarkerOptions;
import maps.PolygonRegion;
import maps.PolylineOptions;
import maps.Weight;

import pricing.PriceFormatter;
import reader.ParcelReader;

import routes.RouteInfo;
import routes.TransitInfo;

import tags.Tag;

import tasks.BrowseMapFragment;
import tasks.FragmentEntry;
import tasks.ItemDetails;
import tasks.ListingInfo;
import tasks.TaskItem;

import wallet.Address;
import wallet.Image;
import wallet.Link;
import wallet.LoyaltyPoints;
import wallet.OfferInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw Parcelable.Creator so that one class can return unrelated result types.
 * Callers receive Object and must cast to the class that the type number selects.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects the decoded class. Each of 0 through 28 names one class, and any other value,
     * negative ones included, falls to the default branch that builds CommonWalletObject. Being
     * final and set only in the constructor, it cannot change between calls, which keeps
     * createFromParcel and newArray agreeing on the class.
     */
    public final int type;

    /**
     * No range check is made here. An out-of-range number is accepted and simply selects the
     * default branch of both switch statements later.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Writes a FragmentEntry as fields 2 to 5, the same ids that case 22 of createFromParcel reads
     * back: name as a string, the nested fragment as a parcelable, origin as a string and time as
     * a long. The flags argument is passed on only to the nested parcelable write.
     */
    public static void writeFragmentEntry(FragmentEntry fragmentEntry, Parcel parcel, int i) {
        // The position returned here must be handed to finishObjectHeader after the last field, so
        // everything written between the two calls becomes part of this one object.
        int i0 = PriceFormatter.beginObjectHeader(parcel, 20293);
        PriceFormatter.writeString(parcel, 2, fragmentEntry.name);
        // Case 22 reads id 3 through BrowseMapFragment.CREATOR, so the object written here has to
        // be one that creator can rebuild.
        PriceFormatter.writeParcelable(parcel, 3, fragmentEntry.fragment, i);
        PriceFormatter.writeString(parcel, 4, fragmentEntry.origin);
        PriceFormatter.writeLong(parcel, 5, fragmentEntry.time);
        PriceFormatter.finishObjectHeader(parcel, i0);
    }

    /**
     * Writes an ItemDetails in the layout case 23 reads. Version, name and timestamp are always
     * written, the two boxed numbers only when they are non-null, and the two strings through
     * PriceFormatter. No flags parameter is taken because no nested parcelable is written.
     */
    public static void writeItemDetails(ItemDetails itemDetails, Parcel parcel) {
        int i0 = PriceFormatter.beginObjectHeader(parcel, 20293);
        PriceFormatter.writeInt(parcel, 1, itemDetails.version);
        PriceFormatter.writeString(parcel, 2, itemDetails.name);
        PriceFormatter.writeLong(parcel, 3, itemDetails.timestamp);
        // When the Long is null, no field is written at all. Case 23 keeps null for a missing id
        // 4, so absence round-trips as null rather than as zero.
        Long l = itemDetails.longValue;
        if (l != null) {
            // Here the field header is written as a raw int followed directly by the value, not
            // through a PriceFormatter helper. Case 23 reads it by taking the size from the header
            // and checking it against 8 before reading the long.
            parcel.writeInt(524292);
            parcel.writeLong(l.longValue());
        }
        PriceFormatter.writeString(parcel, 6, itemDetails.stringValue);
        PriceFormatter.writeString(parcel, 7, itemDetails.origin);
        // The Double follows the same pattern: it is written only when present, and otherwise the
        // reader keeps null for id 8.
        Double d = itemDetails.doubleValue;
        if (d != null) {
            parcel.writeInt(524296);
            parcel.writeDouble(d.doubleValue());
        }
        // Closes the object opened at i0. This must come after every field, including the
        // conditional raw ones above, because the reader loop only consumes fields that lie before
        // the end position recorded for the object.
        PriceFormatter.finishObjectHeader(parcel, i0);
    }

    /**
     * Rebuilds one object of the class selected by type, starting at the parcel's current
     * position. Each branch starts every field at a default and overwrites it whenever its id
     * appears. Fields may come in any order, and if an id repeats, the last value wins. Ids the
     * branch does not handle are passed over by size, so extra fields in the input do not shift
     * the reading of later ones. The collected values then go to the class constructor in that
     * constructor's argument order.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Scratch variable used only by case 12: its id 2 value passes through here before landing
        // in latLng7.
        LatLng latLng;
        switch (this.type) {
            // PaymentResultCallback carries a single PendingIntent under id 1. A parcel without
            // that field yields a callback holding null.
            case 0:
                // readObjectHeader returns the absolute position where this object's data ends.
                // The loop below runs until the cursor reaches or passes that position.
                int l0 = ParcelReader.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < l0) {
                    // Each field starts with a header int. It is kept whole because the read
                    // helpers take the field's size from it.
                    int readInt = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits, which every branch treats
                    // as the field id. For example, a header whose low 16 bits equal 1 selects the
                    // PendingIntent read, whatever its upper bits hold.
                    if (((char) readInt) != 1) {
                        // skipField consumes an unrecognised field using the size in its header,
                        // leaving the cursor at the next header.
                        ParcelReader.skipField(parcel, readInt);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                }
                // ensureAtEnd receives the same end position. It is called once the loop has
                // stopped, with the cursor at or beyond l0.
                ParcelReader.ensureAtEnd(parcel, l0);
                return new PaymentResultCallback(pendingIntent);
            // BrowseFragment: a string array, an int array, a RemoteViews and a byte array under
            // ids 1 to 4. Each absent field is passed to the constructor as null.
            case 1:
                int l02 = ParcelReader.readObjectHeader(parcel);
                String[] strArr = null;
                int[] iArr = null;
                RemoteViews remoteViews = null;
                byte[] bArr = null;
                while (parcel.dataPosition() < l02) {
                    int readInt2 = parcel.readInt();
                    char c = (char) readInt2;
                    if (c == 1) {
                        strArr = ParcelReader.readStringArray(parcel, readInt2);
                    } else if (c == 2) {
                        iArr = ParcelReader.readIntArray(parcel, readInt2);
                    } else if (c == 3) {
                        remoteViews = (RemoteViews) ParcelReader.readParcelable(parcel, readInt2, RemoteViews.CREATOR);
                    } else if (c != 4) {
                        ParcelReader.skipField(parcel, readInt2);
                    } else {
                        bArr = ParcelReader.readByteArray(parcel, readInt2);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l02);
                return new BrowseFragment(strArr, iArr, remoteViews, bArr);
            // StatusResult pairs a Status from id 1 with a FilterFlags from id 2. Each nested
            // object is decoded by its own CREATOR inside this object's bounds.
            case 2:
                int l03 = ParcelReader.readObjectHeader(parcel);
                Status status = null;
                FilterFlags filterFlags = null;
                while (parcel.dataPosition() < l03) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        status = (Status) ParcelReader.readParcelable(parcel, readInt3, Status.CREATOR);
                    } else if (c2 != 2) {
                        ParcelReader.skipField(parcel, readInt3);
                    } else {
                        filterFlags = (FilterFlags) ParcelReader.readParcelable(parcel, readInt3, FilterFlags.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l03);
                return new StatusResult(status, filterFlags);
            // FilterFlags: six booleans under ids 1 to 6, each false when absent, passed to the
            // constructor in id order.
            case 3:
                int l04 = ParcelReader.readObjectHeader(parcel);
                boolean z7 = false;
                boolean z8 = false;
                boolean z9 = false;
                boolean z10 = false;
                boolean z11 = false;
                boolean z12 = false;
                while (parcel.dataPosition() < l04) {
                    int readInt4 = parcel.readInt();
                    // Switching on the char value compares the id directly. Any id outside 1 to 6,
                    // including 0, reaches the default branch and is skipped.
                    switch ((char) readInt4) {
                        case 1:
                            z7 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        case 2:
                            z8 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        case 3:
                            z9 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        case 4:
                            z10 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        case 5:
                            z11 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        case 6:
                            z12 = ParcelReader.readBoolean(parcel, readInt4);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt4);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l04);
                return new FilterFlags(z7, z8, z9, z10, z11, z12);
            // Interval: ids 1 and 2 are ints that default to 1, and ids 3 and 4 are longs that
            // default to -1.
            case 4:
                int l05 = ParcelReader.readObjectHeader(parcel);
                long j = -1;
                long j2 = -1;
                int i = 1;
                int i2 = 1;
                while (parcel.dataPosition() < l05) {
                    int readInt5 = parcel.readInt();
                    char c3 = (char) readInt5;
                    if (c3 == 1) {
                        i = ParcelReader.readInt(parcel, readInt5);
                    } else if (c3 == 2) {
                        i2 = ParcelReader.readInt(parcel, readInt5);
                    } else if (c3 == 3) {
                        j2 = ParcelReader.readLong(parcel, readInt5);
                    } else if (c3 != 4) {
                        ParcelReader.skipField(parcel, readInt5);
                    } else {
                        // Id 4 lands in j, while id 3 went to j2.
                        j = ParcelReader.readLong(parcel, readInt5);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l05);
                // j2 is passed before j, so the arguments follow id order even though the variable
                // names run the other way.
                return new Interval(i, i2, j2, j);
            // Window: a long, an int, a boolean, a string and a nested Source under ids 1 to 5.
            case 5:
                int l06 = ParcelReader.readObjectHeader(parcel);
                // Starts at Long.MAX_VALUE, so a parcel lacking id 1 yields that value rather than
                // zero. The other fields default to 0, false or null.
                long j3 = Long.MAX_VALUE;
                Source source = null;
                String str = null;
                boolean z13 = false;
                int i3 = 0;
                while (parcel.dataPosition() < l06) {
                    int readInt6 = parcel.readInt();
                    char c4 = (char) readInt6;
                    if (c4 == 1) {
                        j3 = ParcelReader.readLong(parcel, readInt6);
                    } else if (c4 == 2) {
                        i3 = ParcelReader.readInt(parcel, readInt6);
                    } else if (c4 == 3) {
                        z13 = ParcelReader.readBoolean(parcel, readInt6);
                    } else if (c4 == 4) {
                        str = ParcelReader.readString(parcel, readInt6);
                    } else if (c4 != 5) {
                        ParcelReader.skipField(parcel, readInt6);
                    } else {
                        source = (Source) ParcelReader.readParcelable(parcel, readInt6, Source.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l06);
                return new Window(j3, i3, z13, str, source);
            // LocationAvailability: ids 1 to 4 hold three ints and a long, id 5 holds a typed
            // array of Interval decoded element by element through Interval.CREATOR, and id 6
            // holds a boolean.
            case 6:
                int l07 = ParcelReader.readObjectHeader(parcel);
                Interval[] intervalArr = null;
                // Holds id 4 and defaults to 1000. It is passed first to the constructor, ahead of
                // the values from ids 1, 2 and 3.
                int i4 = 1000;
                int i5 = 1;
                int i6 = 1;
                long j4 = 0;
                while (parcel.dataPosition() < l07) {
                    int readInt7 = parcel.readInt();
                    switch ((char) readInt7) {
                        case 1:
                            i5 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 2:
                            i6 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 3:
                            j4 = ParcelReader.readLong(parcel, readInt7);
                            break;
                        case 4:
                            i4 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 5:
                            intervalArr = (Interval[]) ParcelReader.readTypedArray(parcel, readInt7, Interval.CREATOR);
                            break;
                        case 6:
                            // Id 6 is read so that the cursor moves past it, but its value is not
                            // stored and does not reach the constructor.
                            ParcelReader.readBoolean(parcel, readInt7);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt7);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l07);
                // Argument order is id 4, id 1, id 2, id 3, then id 5. An absent id 5 passes a
                // null array.
                return new LocationAvailability(i4, i5, i6, j4, intervalArr);
            // LocationRequest: sixteen constructor arguments from ids 1 to 3 and 5 to 17, each
            // with its own default. The defaults set below are exactly what a sender gets for any
            // field it leaves out, so changing one changes how partial parcels decode.
            case 7:
                int l08 = ParcelReader.readObjectHeader(parcel);
                // Starts as an empty WorkSource, so when id 16 is absent the constructor still
                // receives an object rather than null.
                WorkSource workSource = new WorkSource();
                long j5 = Long.MAX_VALUE;
                long j6 = Long.MAX_VALUE;
                long j7 = -1;
                long j8 = 0;
                long j9 = 3600000;
                String str2 = null;
                Source source2 = null;
                int i7 = 102;
                int i8 = Integer.MAX_VALUE;
                float f = 0.0f;
                boolean z14 = false;
                int i9 = 0;
                int i10 = 0;
                long j10 = 600000;
                boolean z15 = false;
                while (parcel.dataPosition() < l08) {
                    int readInt8 = parcel.readInt();
                    switch ((char) readInt8) {
                        case 1:
                            i7 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 2:
                            j9 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 3:
                            j10 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 4:
                        // Id 4 shares the skip path with unknown ids: it is consumed by size and
                        // has no variable of its own.
                        default:
                            ParcelReader.skipField(parcel, readInt8);
                            break;
                        case 5:
                            j5 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 6:
                            i8 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 7:
                            f = ParcelReader.readFloat(parcel, readInt8);
                            break;
                        case 8:
                            j8 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 9:
                            z14 = ParcelReader.readBoolean(parcel, readInt8);
                            break;
                        case 10:
                            j6 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 11:
                            j7 = ParcelReader.readLong(parcel, readInt8);
                            break;
                        case 12:
                            i9 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 13:
                            i10 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 14:
                            str2 = ParcelReader.readString(parcel, readInt8);
                            break;
                        case 15:
                            z15 = ParcelReader.readBoolean(parcel, readInt8);
                            break;
                        case 16:
                            workSource = (WorkSource) ParcelReader.readParcelable(parcel, readInt8, WorkSource.CREATOR);
                            break;
                        case 17:
                            source2 = (Source) ParcelReader.readParcelable(parcel, readInt8, Source.CREATOR);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l08);
                // Argument order differs from id order. j8 (id 8) comes fourth, ahead of j5 (id 5)
                // and j6 (id 10), and j7 (id 11) follows the boolean from id 9. A new field has to
                // be placed by the constructor's signature, not by its id.
                return new LocationRequest(i7, j9, j10, j8, j5, j6, i8, f, z14, j7, i9, i10, str2, z15, workSource, source2);
            // LocationResult: a typed list of Location under id 1, each element decoded through
            // Location.CREATOR.
            case 8:
                int l09 = ParcelReader.readObjectHeader(parcel);
                // When id 1 is absent, the list passed on is LocationResult.c rather than null.
                List list = LocationResult.c;
                while (parcel.dataPosition() < l09) {
                    int readInt9 = parcel.readInt();
                    if (((char) readInt9) != 1) {
                        ParcelReader.skipField(parcel, readInt9);
                    } else {
                        list = ParcelReader.readTypedList(parcel, readInt9, Location.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l09);
                return new LocationResult(list);
            // Batch: a typed list of LocationRequest under id 1, each element decoded through
            // LocationRequest.CREATOR, plus booleans at ids 2 and 3. An absent list stays null.
            case 9:
                int l010 = ParcelReader.readObjectHeader(parcel);
                ArrayList arrayList = null;
                boolean z16 = false;
                boolean z17 = false;
                while (parcel.dataPosition() < l010) {
                    int readInt10 = parcel.readInt();
                    char c5 = (char) readInt10;
                    if (c5 == 1) {
                        arrayList = ParcelReader.readTypedList(parcel, readInt10, LocationRequest.CREATOR);
                    } else if (c5 == 2) {
                        z16 = ParcelReader.readBoolean(parcel, readInt10);
                    } else if (c5 != 3) {
                        ParcelReader.skipField(parcel, readInt10);
                    } else {
                        z17 = ParcelReader.readBoolean(parcel, readInt10);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l010);
                return new Batch(arrayList, z16, z17);
            // CameraPosition: ids start at 2 here, so an id 1, if present, is skipped like any
            // unknown id. The LatLng comes from id 2 and three floats from ids 3 to 5, each 0.0
            // when absent.
            case 10:
                int l011 = ParcelReader.readObjectHeader(parcel);
                LatLng latLng2 = null;
                float f2 = 0.0f;
                float f3 = 0.0f;
                float f4 = 0.0f;
                while (parcel.dataPosition() < l011) {
                    int readInt11 = parcel.readInt();
                    char c6 = (char) readInt11;
                    if (c6 == 2) {
                        latLng2 = (LatLng) ParcelReader.readParcelable(parcel, readInt11, LatLng.CREATOR);
                    } else if (c6 == 3) {
                        f2 = ParcelReader.readFloat(parcel, readInt11);
                    } else if (c6 == 4) {
                        f3 = ParcelReader.readFloat(parcel, readInt11);
                    } else if (c6 != 5) {
                        ParcelReader.skipField(parcel, readInt11);
                    } else {
                        f4 = ParcelReader.readFloat(parcel, readInt11);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l011);
                return new CameraPosition(latLng2, f2, f3, f4);
            // PolygonRegion: four LatLng values at ids 2 to 5 and a LatLngBounds at id 6, each
            // null when absent and passed in id order.
            case 11:
                int l012 = ParcelReader.readObjectHeader(parcel);
                LatLng latLng3 = null;
                LatLng latLng4 = null;
                LatLng latLng5 = null;
                LatLng latLng6 = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < l012) {
                    int readInt12 = parcel.readInt();
                    char c7 = (char) readInt12;
                    if (c7 == 2) {
                        latLng3 = (LatLng) ParcelReader.readParcelable(parcel, readInt12, LatLng.CREATOR);
                    } else if (c7 == 3) {
                        latLng4 = (LatLng) ParcelReader.readParcelable(parcel, readInt12, LatLng.CREATOR);
                    } else if (c7 == 4) {
                        latLng5 = (LatLng) ParcelReader.readParcelable(parcel, readInt12, LatLng.CREATOR);
                    } else if (c7 == 5) {
                        latLng6 = (LatLng) ParcelReader.readParcelable(parcel, readInt12, LatLng.CREATOR);
                    } else if (c7 != 6) {
                        ParcelReader.skipField(parcel, readInt12);
                    } else {
                        latLngBounds = (LatLngBounds) ParcelReader.readParcelable(parcel, readInt12, LatLngBounds.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l012);
                return new PolygonRegion(latLng3, latLng4, latLng5, latLng6, latLngBounds);
            // CircleOptions: a LatLng at id 2, a double at id 3, a float, two ints, a float and
            // two booleans at ids 4 to 9, and a typed list of Weight at id 10.
            case 12:
                int l013 = ParcelReader.readObjectHeader(parcel);
                LatLng latLng7 = null;
                ArrayList arrayList2 = null;
                double d = 0.0d;
                float f5 = 0.0f;
                int i11 = 0;
                int i12 = 0;
                float f6 = 0.0f;
                boolean z18 = false;
                boolean z19 = false;
                while (parcel.dataPosition() < l013) {
                    int readInt13 = parcel.readInt();
                    switch ((char) readInt13) {
                        case 2:
                            latLng = (LatLng) ParcelReader.readParcelable(parcel, readInt13, LatLng.CREATOR);
                            latLng7 = latLng;
                            break;
                        case 3:
                            // Before the raw readDouble, checkFieldSize compares the size in the
                            // header with 8, the byte width of a double. This branch reads the
                            // value directly from the parcel instead of through a typed helper.
                            ParcelReader.checkFieldSize(parcel, readInt13, 8);
                            d = parcel.readDouble();
                            break;
                        case 4:
                            f5 = ParcelReader.readFloat(parcel, readInt13);
                            break;
                        case 5:
                            i11 = ParcelReader.readInt(parcel, readInt13);
                            break;
                        case 6:
                            i12 = ParcelReader.readInt(parcel, readInt13);
                            break;
                        case 7:
                            f6 = ParcelReader.readFloat(parcel, readInt13);
                            break;
                        case 8:
                            z18 = ParcelReader.readBoolean(parcel, readInt13);
                            break;
                        case 9:
                            z19 = ParcelReader.readBoolean(parcel, readInt13);
                            break;
                        case 10:
                            // Each list element is decoded by Weight.CREATOR, the same type that
                            // case 17 of this class builds. An absent id 10 leaves the list null.
                            arrayList2 = ParcelReader.readTypedList(parcel, readInt13, Weight.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt13);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l013);
                // Arguments run in id order, from 2 through 10.
                return new CircleOptions(latLng7, d, f5, i11, i12, f6, z18, z19, arrayList2);
            // LatLngBounds: two LatLng values at ids 2 and 3. The outer test excludes id 2 and the
            // inner one id 3, so only those two ids are read and every other id is skipped.
            case 13:
                int l014 = ParcelReader.readObjectHeader(parcel);
                LatLng latLng8 = null;
                LatLng latLng9 = null;
                while (parcel.dataPosition() < l014) {
                    int readInt14 = parcel.readInt();
                    char c8 = (char) readInt14;
                    if (c8 != 2) {
                        if (c8 != 3) {
                            ParcelReader.skipField(parcel, readInt14);
                        } else {
                            latLng9 = (LatLng) ParcelReader.readParcelable(parcel, readInt14, LatLng.CREATOR);
                        }
                    } else {
                        latLng8 = (LatLng) ParcelReader.readParcelable(parcel, readInt14, LatLng.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l014);
                // An absent id passes null for that corner of the constructor's arguments.
                return new LatLngBounds(latLng8, latLng9);
            // LatLng: two doubles at ids 2 and 3, each size-checked against 8 before the raw read.
            // Both default to 0.0, so an object with no fields reaches the constructor as 0.0 and
            // 0.0.
            case 14:
                int l015 = ParcelReader.readObjectHeader(parcel);
                double d2 = 0.0d;
                double d3 = 0.0d;
                while (parcel.dataPosition() < l015) {
                    int readInt15 = parcel.readInt();
                    char c9 = (char) readInt15;
                    if (c9 == 2) {
                        ParcelReader.checkFieldSize(parcel, readInt15, 8);
                        d2 = parcel.readDouble();
                    } else if (c9 != 3) {
                        ParcelReader.skipField(parcel, readInt15);
                    } else {
                        ParcelReader.checkFieldSize(parcel, readInt15, 8);
                        d3 = parcel.readDouble();
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l015);
                return new LatLng(d2, d3);
            // LabelHolder: a single string under id 2, null when absent.
            case 15:
                int l016 = ParcelReader.readObjectHeader(parcel);
                String str3 = null;
                while (parcel.dataPosition() < l016) {
                    int readInt16 = parcel.readInt();
                    if (((char) readInt16) != 2) {
                        ParcelReader.skipField(parcel, readInt16);
                    } else {
                        str3 = ParcelReader.readString(parcel, readInt16);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l016);
                return new LabelHolder(str3);
            // MarkerOptions: a LatLng at id 2, two strings, a raw IBinder at id 5, and then floats
            // and booleans through id 15, passed in id order.
            case 16:
                int l017 = ParcelReader.readObjectHeader(parcel);
                LatLng latLng10 = null;
                String str4 = null;
                String str5 = null;
                IBinder iBinder = null;
                float f7 = 0.0f;
                float f8 = 0.0f;
                boolean z20 = false;
                boolean z21 = false;
                boolean z22 = false;
                float f9 = 0.0f;
                // The defaults are not uniform: f10 starts at 0.5 and f12 at 1.0, while the other
                // floats start at 0.0. A sender that omits id 12 or id 14 gets those values.
                float f10 = 0.5f;
                float f11 = 0.0f;
                float f12 = 1.0f;
                float f13 = 0.0f;
                while (parcel.dataPosition() < l017) {
                    int readInt17 = parcel.readInt();
                    switch ((char) readInt17) {
                        case 2:
                            latLng10 = (LatLng) ParcelReader.readParcelable(parcel, readInt17, LatLng.CREATOR);
                            break;
                        case 3:
                            str4 = ParcelReader.readString(parcel, readInt17);
                            break;
                        case 4:
                            str5 = ParcelReader.readString(parcel, readInt17);
                            break;
                        case 5:
                            // Id 5 is read as a bare binder reference, not as a parcelable, so it
                            // is passed to the constructor as an IBinder without further decoding.
                            iBinder = ParcelReader.readBinder(parcel, readInt17);
                            break;
                        case 6:
                            f7 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 7:
                            f8 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 8:
                            z20 = ParcelReader.readBoolean(parcel, readInt17);
                            break;
                        case 9:
                            z21 = ParcelReader.readBoolean(parcel, readInt17);
                            break;
                        case 10:
                            z22 = ParcelReader.readBoolean(parcel, readInt17);
                            break;
                        case 11:
                            f9 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 12:
                            f10 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 13:
                            f11 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 14:
                            f12 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        case 15:
                            f13 = ParcelReader.readFloat(parcel, readInt17);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt17);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l017);
                return new MarkerOptions(latLng10, str4, str5, iBinder, f7, f8, z20, z21, z22, f9, f10, f11, f12, f13);
            // Weight: an int at id 2 and a boxed Float at id 3. The Float stays null when id 3 is
            // absent, so absence is not confused with 0.0.
            case 17:
                int l018 = ParcelReader.readObjectHeader(parcel);
                Float f14 = null;
                int i13 = 0;
                while (parcel.dataPosition() < l018) {
                    int readInt18 = parcel.readInt();
                    char c10 = (char) readInt18;
                    if (c10 != 2) {
                        if (c10 != 3) {
                            ParcelReader.skipField(parcel, readInt18);
                        } else {
                            f14 = ParcelReader.readFloatObject(parcel, readInt18);
                        }
                    } else {
                        i13 = ParcelReader.readInt(parcel, readInt18);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l018);
                // The int comes first to match the constructor, even though the chain above tests
                // id 3 before id 2.
                return new Weight(i13, f14);
            // PolylineOptions: a typed LatLng list at id 2, an untyped list at id 3, scalar fields
            // at ids 4 to 11, and a typed Weight list at id 12.
            case 18:
                int l019 = ParcelReader.readObjectHeader(parcel);
                // Unlike the other lists, this one is created up front and filled in place by id
                // 3. It is therefore never null, even when that field is absent.
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = null;
                ArrayList arrayList5 = null;
                float f15 = 0.0f;
                boolean z23 = false;
                boolean z24 = false;
                int i14 = 0;
                int i15 = 0;
                float f16 = 0.0f;
                boolean z25 = false;
                int i16 = 0;
                while (parcel.dataPosition() < l019) {
                    int readInt19 = parcel.readInt();
                    switch ((char) readInt19) {
                        case 2:
                            arrayList4 = ParcelReader.readTypedList(parcel, readInt19, LatLng.CREATOR);
                            break;
                        case 3:
                            // Id 3 is read as a generic list with this class's loader instead of a
                            // typed creator.
                            ClassLoader classLoader = TypedParcelCreator.class.getClassLoader();
                            // The size from the header bounds the field. After readList, the
                            // cursor is set to the field start plus that size, so the next header
                            // is found at the right place whatever readList actually consumed. A
                            // size of 0 reads nothing and leaves the list empty.
                            int e0 = ParcelReader.readSize(parcel, readInt19);
                            int dataPosition = parcel.dataPosition();
                            if (e0 != 0) {
                                parcel.readList(arrayList3, classLoader);
                                parcel.setDataPosition(dataPosition + e0);
                                break;
                            } else {
                                break;
                            }
                        case 4:
                            f15 = ParcelReader.readFloat(parcel, readInt19);
                            break;
                        case 5:
                            i14 = ParcelReader.readInt(parcel, readInt19);
                            break;
                        case 6:
                            i15 = ParcelReader.readInt(parcel, readInt19);
                            break;
                        case 7:
                            f16 = ParcelReader.readFloat(parcel, readInt19);
                            break;
                        case 8:
                            z23 = ParcelReader.readBoolean(parcel, readInt19);
                            break;
                        case 9:
                            z24 = ParcelReader.readBoolean(parcel, readInt19);
                            break;
                        case 10:
                            z25 = ParcelReader.readBoolean(parcel, readInt19);
                            break;
                        case 11:
                            i16 = ParcelReader.readInt(parcel, readInt19);
                            break;
                        case 12:
                            arrayList5 = ParcelReader.readTypedList(parcel, readInt19, Weight.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt19);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l019);
                // Arguments run in id order, 2 through 12. An absent id 2 or id 12 passes null,
                // while id 3's list is always present.
                return new PolylineOptions(arrayList4, arrayList3, f15, i14, i15, f16, z23, z24, z25, i16, arrayList5);
            // GoogleMapOptions: most fields are single bytes that default to -1, so an absent byte
            // field reaches the constructor as -1 rather than 0. Id 13 has no case and is skipped.
            case 19:
                int l020 = ParcelReader.readObjectHeader(parcel);
                CameraPosition cameraPosition = null;
                Float f17 = null;
                Float f18 = null;
                LatLngBounds latLngBounds2 = null;
                Integer num = null;
                String str6 = null;
                byte b = -1;
                byte b2 = -1;
                int i22 = 0;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                byte b13 = -1;
                while (parcel.dataPosition() < l020) {
                    int readInt20 = parcel.readInt();
                    switch ((char) readInt20) {
                        case 2:
                            b = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 3:
                            b2 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 4:
                            i22 = ParcelReader.readInt(parcel, readInt20);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) ParcelReader.readParcelable(parcel, readInt20, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b4 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 7:
                            b5 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 8:
                            b6 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 9:
                            b7 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 10:
                            b8 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 11:
                            b9 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 12:
                            b10 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 14:
                            b11 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 15:
                            b12 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 16:
                            // Ids 16 and 17 are boxed Floats that stay null when absent, like the
                            // Float in case 17.
                            f17 = ParcelReader.readFloatObject(parcel, readInt20);
                            break;
                        case 17:
                            f18 = ParcelReader.readFloatObject(parcel, readInt20);
                            break;
                        case 18:
                            latLngBounds2 = (LatLngBounds) ParcelReader.readParcelable(parcel, readInt20, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b13 = ParcelReader.readByte(parcel, readInt20);
                            break;
                        case 20:
                            // Id 20 is a nullable Integer. A size of 0 in the header yields null.
                            // Otherwise, checkSize is applied against 4, the width of an int,
                            // before the raw readInt, so absence can be told apart from zero.
                            int e02 = ParcelReader.readSize(parcel, readInt20);
                            if (e02 != 0) {
                                ParcelReader.checkSize(parcel, e02, 4);
                                num = Integer.valueOf(parcel.readInt());
                                break;
                            } else {
                                num = null;
                                break;
                            }
                        case 21:
                            str6 = ParcelReader.readString(parcel, readInt20);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt20);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l020);
                // Arguments follow id order: ids 2 to 12, then 14 to 21.
                return new GoogleMapOptions(b, b2, i22, cameraPosition, b4, b5, b6, b7, b8, b9, b10, b11, b12, f17, f18, latLngBounds2, b13, num, str6);
            // TaskItem: three strings, an ItemDetails at id 4, and three FragmentEntry values at
            // ids 8, 10 and 12, each followed by a long at ids 9 and 11. Nested values decode
            // through ItemDetails.CREATOR and FragmentEntry.CREATOR, and arguments run in id
            // order.
            case 20:
                int l021 = ParcelReader.readObjectHeader(parcel);
                String str7 = null;
                String str8 = null;
                ItemDetails itemDetails = null;
                String str9 = null;
                FragmentEntry fragmentEntry = null;
                FragmentEntry fragmentEntry2 = null;
                FragmentEntry fragmentEntry3 = null;
                long j11 = 0;
                long j12 = 0;
                long j13 = 0;
                boolean z26 = false;
                while (parcel.dataPosition() < l021) {
                    int readInt21 = parcel.readInt();
                    switch ((char) readInt21) {
                        case 2:
                            str7 = ParcelReader.readString(parcel, readInt21);
                            break;
                        case 3:
                            str8 = ParcelReader.readString(parcel, readInt21);
                            break;
                        case 4:
                            itemDetails = (ItemDetails) ParcelReader.readParcelable(parcel, readInt21, ItemDetails.CREATOR);
                            break;
                        case 5:
                            j11 = ParcelReader.readLong(parcel, readInt21);
                            break;
                        case 6:
                            z26 = ParcelReader.readBoolean(parcel, readInt21);
                            break;
                        case 7:
                            str9 = ParcelReader.readString(parcel, readInt21);
                            break;
                        case 8:
                            fragmentEntry = (FragmentEntry) ParcelReader.readParcelable(parcel, readInt21, FragmentEntry.CREATOR);
                            break;
                        case 9:
                            j12 = ParcelReader.readLong(parcel, readInt21);
                            break;
                        case 10:
                            fragmentEntry2 = (FragmentEntry) ParcelReader.readParcelable(parcel, readInt21, FragmentEntry.CREATOR);
                            break;
                        case 11:
                            j13 = ParcelReader.readLong(parcel, readInt21);
                            break;
                        case 12:
                            fragmentEntry3 = (FragmentEntry) ParcelReader.readParcelable(parcel, readInt21, FragmentEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt21);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l021);
                return new TaskItem(str7, str8, itemDetails, j11, z26, str9, fragmentEntry, j12, fragmentEntry2, j13, fragmentEntry3);
            // BrowseMapFragment: a single Bundle under id 2, null when absent.
            case 21:
                int l022 = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < l022) {
                    int readInt22 = parcel.readInt();
                    if (((char) readInt22) != 2) {
                        ParcelReader.skipField(parcel, readInt22);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, readInt22);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l022);
                return new BrowseMapFragment(bundle);
            // FragmentEntry: reads the layout writeFragmentEntry produces. The string at 2, the
            // nested BrowseMapFragment at 3, the string at 4 and the long at 5 go to the
            // constructor in that order.
            case 22:
                int l023 = ParcelReader.readObjectHeader(parcel);
                long j14 = 0;
                String str10 = null;
                BrowseMapFragment browseMapFragment = null;
                String str11 = null;
                while (parcel.dataPosition() < l023) {
                    int readInt23 = parcel.readInt();
                    char c11 = (char) readInt23;
                    if (c11 == 2) {
                        str10 = ParcelReader.readString(parcel, readInt23);
                    } else if (c11 == 3) {
                        browseMapFragment = (BrowseMapFragment) ParcelReader.readParcelable(parcel, readInt23, BrowseMapFragment.CREATOR);
                    } else if (c11 == 4) {
                        str11 = ParcelReader.readString(parcel, readInt23);
                    } else if (c11 != 5) {
                        ParcelReader.skipField(parcel, readInt23);
                    } else {
                        j14 = ParcelReader.readLong(parcel, readInt23);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l023);
                return new FragmentEntry(str10, browseMapFragment, str11, j14);
            // ItemDetails: the counterpart of writeItemDetails. Ids 4, 5 and 8 are boxed so that a
            // missing field is null rather than zero.
            case 23:
                int l024 = ParcelReader.readObjectHeader(parcel);
                int i17 = 0;
                String str12 = null;
                long j15 = 0;
                Long l = null;
                Float f19 = null;
                String str13 = null;
                String str14 = null;
                Double d4 = null;
                while (parcel.dataPosition() < l024) {
                    int readInt24 = parcel.readInt();
                    switch ((char) readInt24) {
                        case 1:
                            i17 = ParcelReader.readInt(parcel, readInt24);
                            break;
                        case 2:
                            str12 = ParcelReader.readString(parcel, readInt24);
                            break;
                        case 3:
                            j15 = ParcelReader.readLong(parcel, readInt24);
                            break;
                        case 4:
                            // Matches writeItemDetails, which writes id 4 only for a non-null
                            // Long. A zero size yields null here, and a present value must pass
                            // checkSize against 8 before the raw readLong.
                            int e03 = ParcelReader.readSize(parcel, readInt24);
                            if (e03 != 0) {
                                ParcelReader.checkSize(parcel, e03, 8);
                                l = Long.valueOf(parcel.readLong());
                                break;
                            } else {
                                l = null;
                                break;
                            }
                        case 5:
                            // Id 5 uses readFloatObject, so its Float stays null unless the field
                            // is present.
                            f19 = ParcelReader.readFloatObject(parcel, readInt24);
                            break;
                        case 6:
                            str13 = ParcelReader.readString(parcel, readInt24);
                            break;
                        case 7:
                            str14 = ParcelReader.readString(parcel, readInt24);
                            break;
                        case 8:
                            // Id 8 follows the same nullable pattern as id 4, with the Double
                            // size-checked against 8 before the raw readDouble.
                            int e04 = ParcelReader.readSize(parcel, readInt24);
                            if (e04 != 0) {
                                ParcelReader.checkSize(parcel, e04, 8);
                                d4 = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                d4 = null;
                                break;
                            }
                        default:
                            ParcelReader.skipField(parcel, readInt24);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l024);
                return new ItemDetails(i17, str12, j15, l, f19, str13, str14, d4);
            // ListingInfo: twenty-six constructor arguments from ids 2 to 29. Ids 17 and 20 have
            // no case and are skipped like unknown ids.
            case 24:
                int l025 = ParcelReader.readObjectHeader(parcel);
                String str15 = null;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                long j16 = 0;
                long j17 = 0;
                String str19 = null;
                String str20 = null;
                String str21 = null;
                // z27 and z29 default to true, and j18 to -2147483648, which is Integer.MIN_VALUE
                // widened to long. These three differ from a zero or false default when their
                // fields are absent.
                boolean z27 = true;
                boolean z28 = false;
                long j18 = -2147483648L;
                long j19 = 0;
                long j20 = 0;
                int i18 = 0;
                boolean z29 = true;
                boolean z30 = false;
                Boolean bool = null;
                long j22 = 0;
                ArrayList arrayList6 = null;
                String str24 = null;
                // str25 and str26 start non-null, unlike the other strings, so an absent id 25 or
                // 26 does not pass null.
                String str25 = "";
                String str26 = "";
                String str27 = null;
                boolean z31 = false;
                long j24 = 0;
                while (parcel.dataPosition() < l025) {
                    int readInt25 = parcel.readInt();
                    switch ((char) readInt25) {
                        case 2:
                            str15 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 3:
                            str16 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 4:
                            str17 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 5:
                            str18 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 6:
                            j16 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 7:
                            j17 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 8:
                            str19 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 9:
                            z27 = ParcelReader.readBoolean(parcel, readInt25);
                            break;
                        case 10:
                            z28 = ParcelReader.readBoolean(parcel, readInt25);
                            break;
                        case 11:
                            j18 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 12:
                            str20 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 13:
                            // Id 13 goes into j20 and id 14 into j19. j20 is passed first, so the
                            // constructor still receives them in id order.
                            j20 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 14:
                            j19 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 15:
                            i18 = ParcelReader.readInt(parcel, readInt25);
                            break;
                        case 16:
                            z29 = ParcelReader.readBoolean(parcel, readInt25);
                            break;
                        case 18:
                            z30 = ParcelReader.readBoolean(parcel, readInt25);
                            break;
                        case 19:
                            str21 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 21:
                            // Id 21 is a nullable Boolean stored as an int. A zero size gives
                            // null. Otherwise, after the size is checked against 4, any nonzero
                            // int becomes true; for example, 2 decodes as true.
                            int e05 = ParcelReader.readSize(parcel, readInt25);
                            if (e05 != 0) {
                                ParcelReader.checkSize(parcel, e05, 4);
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            } else {
                                bool = null;
                                break;
                            }
                        case 22:
                            j22 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        case 23:
                            // Id 23 is read as an untyped ArrayList, so its element types depend
                            // on what ParcelReader.readArrayList produces, not on a creator named
                            // here.
                            arrayList6 = ParcelReader.readArrayList(parcel, readInt25);
                            break;
                        case 24:
                            str24 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 25:
                            str25 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 26:
                            str26 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 27:
                            str27 = ParcelReader.readString(parcel, readInt25);
                            break;
                        case 28:
                            z31 = ParcelReader.readBoolean(parcel, readInt25);
                            break;
                        case 29:
                            j24 = ParcelReader.readLong(parcel, readInt25);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt25);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l025);
                // Apart from the j20 and j19 naming, arguments follow id order from 2 through 29.
                return new ListingInfo(str15, str16, str17, str18, j16, j17, str19, z27, z28, j18, str20, j20, j19, i18, z29, z30, str21, bool, j22, arrayList6, str24, str25, str26, str27, z31, j24);
            // ActionIntent: ints at ids 1 and 2 and an Intent at id 3, decoded by Intent.CREATOR
            // and null when absent.
            case 25:
                int l026 = ParcelReader.readObjectHeader(parcel);
                Intent intent = null;
                int i23 = 0;
                int i19 = 0;
                while (parcel.dataPosition() < l026) {
                    int readInt26 = parcel.readInt();
                    char c12 = (char) readInt26;
                    if (c12 == 1) {
                        i23 = ParcelReader.readInt(parcel, readInt26);
                    } else if (c12 == 2) {
                        i19 = ParcelReader.readInt(parcel, readInt26);
                    } else if (c12 != 3) {
                        ParcelReader.skipField(parcel, readInt26);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(parcel, readInt26, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l026);
                return new ActionIntent(i23, i19, intent);
            // Section: an untyped list at id 1 and a string at id 2.
            case 26:
                int l027 = ParcelReader.readObjectHeader(parcel);
                String str28 = null;
                ArrayList arrayList7 = null;
                while (parcel.dataPosition() < l027) {
                    int readInt27 = parcel.readInt();
                    char c13 = (char) readInt27;
                    if (c13 == 1) {
                        arrayList7 = ParcelReader.readArrayList(parcel, readInt27);
                    } else if (c13 != 2) {
                        ParcelReader.skipField(parcel, readInt27);
                    } else {
                        str28 = ParcelReader.readString(parcel, readInt27);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l027);
                // The string is passed first, so the argument order is the reverse of the id
                // order.
                return new Section(str28, arrayList7);
            // Badge: an int at id 1 and a nested RouteInfo at id 2, decoded by RouteInfo.CREATOR.
            case 27:
                int l028 = ParcelReader.readObjectHeader(parcel);
                RouteInfo routeInfo = null;
                int i24 = 0;
                while (parcel.dataPosition() < l028) {
                    int readInt28 = parcel.readInt();
                    char c14 = (char) readInt28;
                    if (c14 == 1) {
                        i24 = ParcelReader.readInt(parcel, readInt28);
                    } else if (c14 != 2) {
                        ParcelReader.skipField(parcel, readInt28);
                    } else {
                        routeInfo = (RouteInfo) ParcelReader.readParcelable(parcel, readInt28, RouteInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l028);
                return new Badge(i24, routeInfo);
            // Entry: an int at id 1, a Tag at id 2 and a TransitInfo at id 3, each nested value
            // decoded by its own CREATOR.
            case 28:
                int l029 = ParcelReader.readObjectHeader(parcel);
                int i20 = 0;
                Tag tag = null;
                TransitInfo transitInfo = null;
                while (parcel.dataPosition() < l029) {
                    int readInt29 = parcel.readInt();
                    char c15 = (char) readInt29;
                    if (c15 == 1) {
                        i20 = ParcelReader.readInt(parcel, readInt29);
                    } else if (c15 == 2) {
                        tag = (Tag) ParcelReader.readParcelable(parcel, readInt29, Tag.CREATOR);
                    } else if (c15 != 3) {
                        ParcelReader.skipField(parcel, readInt29);
                    } else {
                        transitInfo = (TransitInfo) ParcelReader.readParcelable(parcel, readInt29, TransitInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l029);
                return new Entry(i20, tag, transitInfo);
            // Any type outside 0 to 28 lands here and decodes a CommonWalletObject. Eight strings,
            // an int, an Address, several typed lists and a boolean come from ids 2 to 20.
            default:
                int l030 = ParcelReader.readObjectHeader(parcel);
                String str29 = null;
                String str30 = null;
                String str31 = null;
                String str32 = null;
                String str33 = null;
                String str34 = null;
                String str35 = null;
                String str36 = null;
                int i21 = 0;
                // The list fields start as empty ArrayLists, so absent ids 11, 13, 16, 18, 19 and
                // 20 give empty lists rather than null. The address and the strings stay null.
                ArrayList list2 = new ArrayList();
                Address address = null;
                ArrayList list3 = new ArrayList();
                String str37 = null;
                String str38 = null;
                ArrayList list4 = new ArrayList();
                boolean z32 = false;
                ArrayList list5 = new ArrayList();
                ArrayList list6 = new ArrayList();
                ArrayList list7 = new ArrayList();
                while (parcel.dataPosition() < l030) {
                    int readInt30 = parcel.readInt();
                    switch ((char) readInt30) {
                        case 2:
                            str29 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 3:
                            str30 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 4:
                            str31 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 5:
                            str32 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 6:
                            str33 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 7:
                            str34 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 8:
                            str35 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 9:
                            str36 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 10:
                            i21 = ParcelReader.readInt(parcel, readInt30);
                            break;
                        case 11:
                            list2 = ParcelReader.readTypedList(parcel, readInt30, LoyaltyPoints.CREATOR);
                            break;
                        case 12:
                            address = (Address) ParcelReader.readParcelable(parcel, readInt30, Address.CREATOR);
                            break;
                        case 13:
                            list3 = ParcelReader.readTypedList(parcel, readInt30, LatLng.CREATOR);
                            break;
                        case 14:
                            str37 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 15:
                            str38 = ParcelReader.readString(parcel, readInt30);
                            break;
                        case 16:
                            list4 = ParcelReader.readTypedList(parcel, readInt30, OfferInfo.CREATOR);
                            break;
                        case 17:
                            z32 = ParcelReader.readBoolean(parcel, readInt30);
                            break;
                        case 18:
                            // Ids 18 and 20 both decode Link lists, each into its own argument, so
                            // the two are kept apart only by their id.
                            list5 = ParcelReader.readTypedList(parcel, readInt30, Link.CREATOR);
                            break;
                        case 19:
                            list6 = ParcelReader.readTypedList(parcel, readInt30, Image.CREATOR);
                            break;
                        case 20:
                            list7 = ParcelReader.readTypedList(parcel, readInt30, Link.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt30);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, l030);
                // Arguments run in id order, from 2 through 20.
                return new CommonWalletObject(str29, str30, str31, str32, str33, str34, str35, str36, i21, list2, address, list3, str37, str38, list4, z32, list5, list6, list7);
        }
    }

    /**
     * Allocates an array of the same class that createFromParcel builds for this type, with the
     * same fallback for unmatched numbers. The two switch statements must therefore change
     * together whenever a type number is added or moved. Elements start null, and the requested
     * length is used as given.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new PaymentResultCallback[i];
            case 1:
                return new BrowseFragment[i];
            case 2:
                return new StatusResult[i];
            case 3:
                return new FilterFlags[i];
            case 4:
                return new Interval[i];
            case 5:
                return new Window[i];
            case 6:
                return new LocationAvailability[i];
            case 7:
                return new LocationRequest[i];
            case 8:
                return new LocationResult[i];
            case 9:
                return new Batch[i];
            case 10:
                return new CameraPosition[i];
            case 11:
                return new PolygonRegion[i];
            case 12:
                return new CircleOptions[i];
            case 13:
                return new LatLngBounds[i];
            case 14:
                return new LatLng[i];
            case 15:
                return new LabelHolder[i];
            case 16:
                return new MarkerOptions[i];
            case 17:
                return new Weight[i];
            case 18:
                return new PolylineOptions[i];
            case 19:
                return new GoogleMapOptions[i];
            case 20:
                return new TaskItem[i];
            case 21:
                return new BrowseMapFragment[i];
            case 22:
                return new FragmentEntry[i];
            case 23:
                return new ItemDetails[i];
            case 24:
                return new ListingInfo[i];
            case 25:
                return new ActionIntent[i];
            case 26:
                return new Section[i];
            case 27:
                return new Badge[i];
            case 28:
                return new Entry[i];
            // Mirrors the default branch of createFromParcel, so an out-of-range type yields a
            // CommonWalletObject array.
            default:
                return new CommonWalletObject[i];
        }
    }
}
