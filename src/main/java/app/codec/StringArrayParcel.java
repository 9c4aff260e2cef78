/*
 * A safe-parcel object holding a version number and a string array, written as fields 2 and 3
 * inside an object header that writeToParcel opens first and closes last.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.auth.ParcelWriter;

public final class StringArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new StringArrayParcelCreator();
    public int version;
    public String[] names;

    public StringArrayParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be handed to finishObjectHeader after the last
        // field is written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int i3 = this.version;
        // field 2 holds a 4-byte int
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        ParcelWriter.writeStringArray(parcel, 3, this.names);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public StringArrayParcel(int i) {
    }
}
