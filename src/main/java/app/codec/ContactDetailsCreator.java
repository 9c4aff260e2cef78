/*
 * Rebuilds a ContactDetails by scanning field headers until the object's end and writing ids 2 to
 * 5 into a fresh record: type as an int, then name, title and summary as strings. Fields missing
 * from the parcel keep the values set by the ContactDetails(0) constructor.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ContactDetails: ids 2 to 5; any other id is skipped.
 */
public final class ContactDetailsCreator implements Parcelable.Creator<ContactDetails> {
    @Override
    public final ContactDetails createFromParcel(Parcel parcel) {
        // Returns the position where this object's fields end; the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ContactDetails record = new ContactDetails(0);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast isolates the field id in the header's low 16 bits; for example, id 4
            // fills title.
            switch ((char) header) {
                case 2:
                    record.type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    record.title = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    record.summary = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their length, so the next read starts on a field
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading overshot end or stopped short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return record;
    }

    @Override
    public final ContactDetails[] newArray(int size) {
        return new ContactDetails[size];
    }
}
