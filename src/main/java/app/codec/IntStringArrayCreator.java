/*
 * Rebuilds an IntStringArrayRecord from a safe-parcel Parcel. Field 1 is read as an int and field
 * 2 as a string array; any other field is skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String[] strArr = null;
        while (parcel.dataPosition() < length) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header, so the char cast drops the size
            // bits above it.
            char b = (char) readInt;
            if (b == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (b != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                strArr = SafeParcelReader.createStringArray(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, length);
        // An absent field leaves 0 or null, and a repeated id keeps the last value read.
        return new IntStringArrayRecord(i, strArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntStringArrayRecord[i];
    }
}
