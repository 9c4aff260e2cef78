/*
 * Rebuilds a NameValueRecord from a safe-parcel object by reading field headers until the end
 * offset taken from the object header, keeping id 1 as the name and id 2 as the value.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a NameValueRecord: id 1 the name, id 2 the value; any other id is skipped.
 */
public final class NameValueRecordCreator implements Parcelable.Creator<NameValueRecord> {
    @Override
    public final NameValueRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null when the parcel has no field with that id.
        String name = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id, so only
            // that part picks the case.
            switch ((char) header) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails with a parse error unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NameValueRecord(name, value);
    }

    @Override
    public final NameValueRecord[] newArray(int size) {
        return new NameValueRecord[size];
    }
}
