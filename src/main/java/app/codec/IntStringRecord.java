package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * An int and a string (ids 2 and 3), read by IntStringCreator.
 */
public final class IntStringRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntStringRecord> CREATOR = new IntStringCreator();
    public int number;
    public String text;

    /**
     * The argument is ignored; the creator sets the fields.
     */
    public IntStringRecord(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
