/*
 * Parcelable record of one barcode value: a format, two strings, a value type, corner points,
 * optional nested parcelable records, raw bytes, a boolean and a double. writeToParcel emits them
 * as a safe parcel under field ids 2 through 18, in declaration order. CREATOR is a
 * BarcodeValueCreator.
 */
package app.codec;

import app.auth.ParcelWriter;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BarcodeValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeValue> CREATOR = new BarcodeValueCreator();
    public int format;
    public String text;
    public String displayText;
    public int valueType;
    public Point[] corners;
    public ContactDetails contactDetails;
    public IntStringRecord emailInfo;
    public UrlBookmark urlBookmark;
    public ResultValue phoneInfo;
    public UrlBookmark calendarEvent;
    public LatLng latLng;
    public SummaryParcel summary;
    public CompositeRecord smsInfo;
    public MultiFieldParcel driverLicense;
    public byte[] rawBytes;
    public boolean flag;
    public double doubleValue;

    public BarcodeValue() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here goes to finishObjectHeader at the end, so every field write must
        // sit between these two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Primitive fields take an explicit header of id and byte size (4 for an int) followed by
        // the raw value. Strings, arrays and parcelables go through helpers that take only the id.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.writeString(parcel, 4, this.displayText);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.valueType);
        ParcelWriter.writeTypedArray(parcel, 6, this.corners, i);
        ParcelWriter.writeParcelable(parcel, 7, this.contactDetails, i);
        ParcelWriter.writeParcelable(parcel, 8, this.emailInfo, i);
        ParcelWriter.writeParcelable(parcel, 9, this.urlBookmark, i);
        ParcelWriter.writeParcelable(parcel, 10, this.phoneInfo, i);
        ParcelWriter.writeParcelable(parcel, 11, this.calendarEvent, i);
        ParcelWriter.writeParcelable(parcel, 12, this.latLng, i);
        ParcelWriter.writeParcelable(parcel, 13, this.summary, i);
        ParcelWriter.writeParcelable(parcel, 14, this.smsInfo, i);
        ParcelWriter.writeParcelable(parcel, 15, this.driverLicense, i);
        ParcelWriter.writeByteArray(parcel, 16, this.rawBytes);
        ParcelWriter.writeHeader(parcel, 17, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        // A double needs an 8-byte header.
        ParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(this.doubleValue);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * The int argument is ignored, and every field keeps its default value.
     */
    public BarcodeValue(int i) {
    }
}
