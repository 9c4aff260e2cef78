/*
 * Holds a latitude and a longitude and writes them into a Parcel as safe-parcel fields 2 and 3.
 * CREATOR rebuilds instances from that form.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LatLng extends AbstractSafeParcelable {

    public double latitude;
    public double longitude;
    public static final Parcelable.Creator<LatLng> CREATOR = new LatLngCreator();

    public LatLng() {}

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        double d = this.latitude;
        // The size of 8 matches the eight bytes that writeDouble writes, so a reader can skip this
        // field.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(d);
        double d2 = this.longitude;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(d2);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Leaves both coordinates at 0.0, the same as the no-argument constructor.
     */
    public LatLng(int i) {}
}
