/*
 * Rebuilds an IntStringRecord from a safe-parcel Parcel. Field 2 becomes number and field 3
 * becomes text, while any other field is skipped according to its encoded size.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of the object, which bounds the loop below.
        int length = SafeParcelReader.validateObjectHeader(parcel);
        String stringVar = null;
        int intVar = 0;
        while (parcel.dataPosition() < length) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                intVar = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                stringVar = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, length);
        // The fields are assigned after construction. If field 2 or field 3 is absent, number
        // stays 0 and text stays null.
        IntStringRecord record = new IntStringRecord(0);
        record.number = intVar;
        record.text = stringVar;
        return record;
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntStringRecord[i];
    }
}
