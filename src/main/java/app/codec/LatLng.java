package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ActiveChatHolder;
import parcels.AbstractParcelable;

public final class LatLng extends AbstractParcelable {

    public double latitude;
    public double longitude;
    public static final Parcelable.Creator<LatLng> CREATOR = new DoublePairCreator();

    public LatLng() {}

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ActiveChatHolder.beginObject(parcel, 20293);
        double d = this.latitude;
        ActiveChatHolder.writeFieldHeader(parcel, 2, 8);
        parcel.writeDouble(d);
        double d2 = this.longitude;
        ActiveChatHolder.writeFieldHeader(parcel, 3, 8);
        parcel.writeDouble(d2);
        ActiveChatHolder.endObject(parcel, start);
    }

    /**
     * The argument is ignored; both fields start at 0.0.
     */
    public LatLng(int i) {}
}
