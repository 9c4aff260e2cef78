/*
 * Rebuilds a SummaryParcel from a safe-parcel by reading field headers up to the end position that
 * the object header gives. Ids 2 to 6 are read as strings, and ids 7 and 8 are nested ParcelData
 * objects read through its CREATOR. Any other id is skipped by the size its header declares.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SummaryParcel: ids 2 to 8; any other id is skipped.
 */
public final class SummaryParcelCreator implements Parcelable.Creator<SummaryParcel> {
    @Override
    public final SummaryParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        SummaryParcel record = new SummaryParcel(0);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits, which hold the field id; each reader gets
            // the whole header so it can find the field's size.
            switch ((char) header) {
                case 2:
                    record.title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    record.subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    record.description = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    record.imageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    record.link = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    record.start = SafeParcelReader.createParcelable(parcel, header, ParcelData.CREATOR);
                    break;
                case 8:
                    record.end = SafeParcelReader.createParcelable(parcel, header, ParcelData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception when the read position does not land exactly on the end, so a
        // malformed parcel fails here instead of yielding a partly filled record.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return record;
    }

    @Override
    public final SummaryParcel[] newArray(int size) {
        return new SummaryParcel[size];
    }
}
