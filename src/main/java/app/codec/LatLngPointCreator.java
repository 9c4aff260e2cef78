/*
 * Rebuilds a LatLngPoint by reading tagged doubles until the object's end, taking id 1 as latitude
 * and id 2 as longitude.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a LatLngPoint: id 1 the latitude, id 2 the longitude; any other id is skipped.
 */
public final class LatLngPointCreator implements Parcelable.Creator<LatLngPoint> {
    @Override
    public final LatLngPoint createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double latitude = 0;
        double longitude = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, the field id; for example, a low half
            // of 2 sets longitude.
            switch ((char) header) {
                case 1:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    longitude = SafeParcelReader.readDouble(parcel, header);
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
        // A coordinate whose id never appeared stays 0.
        return new LatLngPoint(latitude, longitude);
    }

    @Override
    public final LatLngPoint[] newArray(int size) {
        return new LatLngPoint[size];
    }
}
