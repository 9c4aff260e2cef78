/*
 * Reads a ResultValue from a SafeParcel-format Parcel. Ids 2 and 3 are strings, id 4 is an int,
 * and every other id, including 1, is skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults apply to fields missing from the parcel: count stays 0 and both strings
        // stay null.
        int count = 0;
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the id, and a repeated id
            // overwrites the earlier value.
            switch ((char) header) {
                case 2:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The result's fields are set from the values parsed above only after the end-position
        // check has passed, so a malformed parcel yields no object.
        ResultValue resultParcel = new ResultValue(0);
        resultParcel.first = first;
        resultParcel.second = second;
        resultParcel.count = count;
        return resultParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultValue[i];
    }
}
