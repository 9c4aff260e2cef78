/*
 * Rebuilds a LatLng from a safe parcel. It reads field headers until the end offset taken from the
 * object header, reads id 2 as latitude and id 3 as longitude, and skips every other id.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LatLngCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        double d = 0.0d;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        double d2 = 0.0d;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id. The full
            // header is still passed on so the reader can find the field size.
            char c = (char) readHeader;
            if (c == 2) {
                d = SafeParcelReader.readDouble(parcel, readHeader);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // A field missing from the parcel leaves its coordinate at 0.0.
        LatLng latLng = new LatLng(0);
        latLng.latitude = d;
        latLng.longitude = d2;
        return latLng;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
