/*
 * Rebuilds a BarcodeParcel from the SafeParcelable layout that BarcodeParcel.writeToParcel
 * produces.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // validateObjectHeader returns the object's end position, so the loop consumes fields
        // until it is reached; fields never seen keep the value 0.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id; ids other than 1 to 5 are skipped,
            // so extra fields do not break parsing.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                i2 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                i3 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 4) {
                i4 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                j = SafeParcelReader.readLong(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Timestamp goes fourth and bottom fifth, matching the constructor's parameter order.
        return new BarcodeParcel(i, i2, i3, j, i4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BarcodeParcel[i];
    }
}
