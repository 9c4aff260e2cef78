/*
 * Holds one detected barcode: its format, raw and display text, raw bytes, corner points, value
 * type and nine nested parcelable values. writeToParcel writes them under ids 1 to 15 in field
 * order inside one safe-parcel object, and ParcelRecordCreator reads the same ids back to call the
 * constructor.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * One detected barcode (ids 1 to 15), read by ParcelRecordCreator.
 */
public final class RawBarcode extends AbstractSafeParcelable {
    /**
     * Android looks up this creator by the CREATOR name when it unparcels the class.
     */
    public static final Parcelable.Creator<RawBarcode> CREATOR = new ParcelRecordCreator();
    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final ItemRecord address;
    public final CodeLabelParcel phone;
    public final KeyValueParcel geoPoint;
    public final KeyValueParcel2 labelSpec;
    public final NameValueRecord url;
    public final LatLngPoint location;
    public final DetailParcel calendarEvent;
    public final TokenRecord contactInfo;
    public final RecordPayload email;

    /**
     * Stores each argument as given; the byte array, the point array and the nested objects are
     * kept by reference, not copied.
     */
    public RawBarcode(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, ItemRecord address, CodeLabelParcel phone, KeyValueParcel geoPoint, KeyValueParcel2 labelSpec, NameValueRecord url, LatLngPoint location, DetailParcel calendarEvent, TokenRecord contactInfo, RecordPayload email) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.address = address;
        this.phone = phone;
        this.geoPoint = geoPoint;
        this.labelSpec = labelSpec;
        this.url = url;
        this.location = location;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.email = email;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The two int fields (ids 1 and 6) have no helper here: a header with size 4 is written,
        // then the raw int, so the size matches the four bytes that follow.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        // The byte array and the corner points take their own writers; flags is passed on so the
        // points and the nested parcelables see the same write flags.
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        ParcelWriter.writeTypedArray(parcel, 5, this.cornerPoints, flags);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.valueType);
        // Ids 7 to 15 are the nested objects, in the same order as the constructor's parameters.
        ParcelWriter.writeParcelable(parcel, 7, this.address, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.geoPoint, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.labelSpec, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.url, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.location, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.email, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
