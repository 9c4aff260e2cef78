/*
 * Rebuilds a KeyValueParcel from a Parcel by walking SafeParcel fields up to the end position
 * given by the object header. Field 1 fills the first string, field 2 fills the second, and any
 * other id is skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id. An id that appears
            // twice leaves the later value, and an absent id leaves its string null.
            switch ((char) i) {
                case 1:
                    str = SafeParcelReader.createString(parcel, i);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }

        // ensureAtEnd checks that reading stopped exactly at end, so a length mismatch is reported
        // rather than ignored.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new KeyValueParcel(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new KeyValueParcel[i];
    }
}
