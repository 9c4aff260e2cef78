/*
 * Carries a latitude and longitude as doubles and writes them as a SafeParcelable object, latitude
 * under field id 1 and longitude under 2; CREATOR reads it back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LatLngPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new LatLngPointCreator();
    public final double latitude;
    public final double longitude;

    public LatLngPoint(double d, double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Size 8 in each header is the byte width of a double.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(this.latitude);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.longitude);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
