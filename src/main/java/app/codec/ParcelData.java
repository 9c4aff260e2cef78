/*
 * Parcelable holding six ints, a boolean and a String, written in the SafeParcelable layout;
 * CREATOR is its Creator.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.auth.ParcelWriter;

public final class ParcelData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ConfigParcelCreator();
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public boolean enabled;
    public String label;

    public ParcelData() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader once every field has
        // been written.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int field gets a header with its field number, 2 to 8 in order, and length 4 for
        // the int written after it.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.third);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fourth);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.fifth);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.sixth);
        ParcelWriter.writeHeader(parcel, 8, 4);
        // The boolean is written as an int: 1 for true, 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 9, this.label);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * The argument is ignored, so the fields keep their defaults of 0, false and null.
     */
    public ParcelData(int i) {
    }
}
