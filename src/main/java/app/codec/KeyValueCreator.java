/*
 * Rebuilds a KeyValueParcel2 by reading tagged fields until the object's end; the order of ids in
 * the parcel does not matter.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a KeyValueParcel2: id 1 the key, id 2 the value, id 3 the type; any other id is skipped.
 */
public final class KeyValueCreator implements Parcelable.Creator<KeyValueParcel2> {
    @Override
    public final KeyValueParcel2 createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, the field id; for example, a low half
            // of 3 sets type.
            switch ((char) header) {
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are stepped over by their stated size instead of failing the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading went past the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes type first, though its id is 3; missing ids leave type 0 and the
        // strings null.
        return new KeyValueParcel2(type, key, value);
    }

    @Override
    public final KeyValueParcel2[] newArray(int size) {
        return new KeyValueParcel2[size];
    }
}
