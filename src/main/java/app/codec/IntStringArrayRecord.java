/*
 * Writes a count and an array of names as fields 1 and 2 under one object header, for
 * IntStringArrayCreator to read back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * An int and a string array (ids 1 and 2), read by IntStringArrayCreator.
 */
public final class IntStringArrayRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntStringArrayRecord> CREATOR = new IntStringArrayCreator();
    public final int count;
    public final String[] names;

    public IntStringArrayRecord(int count, String[] names) {
        this.count = count;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 gets a header followed by the raw int, so the reader must take id 1 as an int.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeStringArray(parcel, 2, this.names);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
