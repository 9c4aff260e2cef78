/*
 * Rebuilds a RecordHeader from a safe-parcel object. It validates the object header to learn where
 * the object ends, then reads one field header at a time, storing ids 1 to 7 in the matching local
 * and skipping the rest, and finally builds the record from the seven locals.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a RecordHeader: ids 1 to 7 are its strings; any other id is skipped.
 */
public final class RecordHeaderCreator implements Parcelable.Creator<RecordHeader> {
    @Override
    public final RecordHeader createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each stays null when its id never appears, so a parcel missing some ids still yields a
        // record.
        String title = null;
        String subtitle = null;
        String description = null;
        String url = null;
        String imageUrl = null;
        String color = null;
        String icon = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 1:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    imageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    color = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    icon = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are stepped over by their size, so extra ids from a writer do
                    // not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordHeader(title, subtitle, description, url, imageUrl, color, icon);
    }

    /**
     * Used by Parcel when reading arrays of this type; every slot starts null.
     */
    @Override
    public final RecordHeader[] newArray(int size) {
        return new RecordHeader[size];
    }
}
