/*
 * Rebuilds a DetailParcel by reading tagged fields until the object's end, filling whichever of
 * the five strings appear.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a DetailParcel: ids 1 to 5 are its strings; any other id is skipped.
 */
public final class DetailParcelCreator implements Parcelable.Creator<DetailParcel> {
    @Override
    public final DetailParcel createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String subtitle = null;
        String body = null;
        String footer = null;
        String caption = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, the field id, so a header whose low
            // half is 3 fills body.
            switch ((char) header) {
                case 1:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    body = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    footer = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    caption = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids, such as the two text slots, are stepped over by their stated
                    // size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading went past the end the header gave, so a malformed field cannot leak
        // into the next object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A string whose id never appeared stays null.
        return new DetailParcel(title, subtitle, body, footer, caption);
    }

    @Override
    public final DetailParcel[] newArray(int size) {
        return new DetailParcel[size];
    }
}
