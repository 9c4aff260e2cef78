/*
 * Rebuilds a CodeLabelParcel by reading field headers up to the object's end, collecting the code
 * and label in locals, and constructing the result once at the end. A missing code stays 0 and a
 * missing label stays null.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a CodeLabelParcel: id 1 the code, id 2 the label; any other id is skipped.
 */
public final class CodeLabelCreator implements Parcelable.Creator<CodeLabelParcel> {
    @Override
    public final CodeLabelParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id; any other id
            // is skipped by its length.
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CodeLabelParcel(code, label);
    }

    @Override
    public final CodeLabelParcel[] newArray(int size) {
        return new CodeLabelParcel[size];
    }
}
