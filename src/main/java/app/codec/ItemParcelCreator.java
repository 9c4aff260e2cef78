/*
 * Rebuilds an ItemRecord from a SafeParcel-format Parcel by reading tagged fields up to the
 * object's end. Id 1 is an int counter and ids 2 to 4 are strings. Absent fields stay 0 or null,
 * and unknown ids are skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel Creator corresponding to {@link ItemRecord}
 */
public final class ItemParcelCreator implements Parcelable.Creator<ItemRecord> {

    @Override
    public final ItemRecord createFromParcel(Parcel parcel) {
        int recordSize = SafeParcelReader.validateObjectHeader(parcel);
        String value1 = null;
        String value2 = null;
        int counter = 0;
        String value3 = null;
        while (parcel.dataPosition() < recordSize) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, the field id; if an id appears
            // twice, the later value overwrites the earlier.
            switch ((char) header) {
                case 1:
                    counter = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    value3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    value2 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, recordSize);
        // Arguments follow field-id order 1, 2, 3, 4, so value3 (id 3) is passed before value2 (id
        // 4).
        return new ItemRecord(counter, value1, value3, value2);
    }

    @Override
    public final ItemRecord[] newArray(int size) {
        return new ItemRecord[size];
    }
}
