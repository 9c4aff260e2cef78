/*
 * Rebuilds a StringArrayParcel from a safe-parcel. The object header gives the end position, and
 * each field header is then read and dispatched by its id until that position is reached. Unknown
 * ids are skipped, so extra fields from a writer do not break the read.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StringArrayParcel: id 2 the version, id 3 the names; any other id is skipped.
 */
public final class StringArrayParcelCreator implements Parcelable.Creator<StringArrayParcel> {
    @Override
    public final StringArrayParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StringArrayParcel record = new StringArrayParcel(0);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 2:
                    record.version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.names = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return record;
    }

    @Override
    public final StringArrayParcel[] newArray(int size) {
        return new StringArrayParcel[size];
    }
}
