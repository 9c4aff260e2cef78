/*
 * Holds four int box edges and a long timestamp and writes them as a SafeParcelable object under
 * field ids 1 to 5, which BarcodeParcelCreator reads back by the same ids.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BarcodeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreator();
    public final int boxBottom;
    public final int boxLeft;
    public final int boxRight;
    public final int boxTop;
    public final long timestamp;

    /**
     * Parameter order is left, top, right, timestamp, bottom; BarcodeParcelCreator relies on it.
     */
    public BarcodeParcel(int i, int i2, int i3, long j, int i4) {
        this.boxLeft = i;
        this.boxTop = i2;
        this.boxRight = i3;
        this.boxBottom = i4;
        this.timestamp = j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each header gives the field id and payload size: 4 bytes for the ints, 8 for the long.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.boxLeft);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.boxTop);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.boxRight);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.boxBottom);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
