package app.codec;

import app.auth.ActiveChatHolder;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import g9.AbstractParcelable;

public final class BarcodeValue extends AbstractParcelable {
    public static final Parcelable.Creator<BarcodeValue> CREATOR = new BarcodeValueCreator();
    public int format;
    public String text;
    public String displayText;
    public int valueType;
    public Point[] corners;
    public ContactDetails contactDetails;
    public EmailInfo emailInfo;
    public UrlBookmark urlBookmark;
    public PhoneInfo phoneInfo;
    public CalendarEvent calendarEvent;
    public LatLng latLng;
    public SummaryParcel summary;
    public SmsInfo smsInfo;
    public DriverLicense driverLicense;
    public byte[] rawBytes;
    public boolean flag;
    public double doubleValue;

    public BarcodeValue() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields 2 to 18 are written in id order; ids must stay stable for readers of these
        // parcels.
        int beginObjectHeader = ActiveChatHolder.beginObjectHeader(parcel, 20293);
        // Sizes 4 and 8 in these headers match the int or double written right after.
        ActiveChatHolder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.format);
        ActiveChatHolder.writeString(parcel, 3, this.text);
        ActiveChatHolder.writeString(parcel, 4, this.displayText);
        ActiveChatHolder.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.valueType);
        // Nested parcelables receive the same flags i that the caller passed.
        ActiveChatHolder.writeParcelableArray(parcel, 6, this.corners, i);
        ActiveChatHolder.writeParcelable(parcel, 7, this.contactDetails, i);
        ActiveChatHolder.writeParcelable(parcel, 8, this.emailInfo, i);
        ActiveChatHolder.writeParcelable(parcel, 9, this.urlBookmark, i);
        ActiveChatHolder.writeParcelable(parcel, 10, this.phoneInfo, i);
        ActiveChatHolder.writeParcelable(parcel, 11, this.calendarEvent, i);
        ActiveChatHolder.writeParcelable(parcel, 12, this.latLng, i);
        ActiveChatHolder.writeParcelable(parcel, 13, this.summary, i);
        ActiveChatHolder.writeParcelable(parcel, 14, this.smsInfo, i);
        ActiveChatHolder.writeParcelable(parcel, 15, this.driverLicense, i);
        ActiveChatHolder.writeByteArray(parcel, 16, this.rawBytes);
        ActiveChatHolder.writeHeader(parcel, 17, 4);
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        ActiveChatHolder.writeHeader(parcel, 18, 8);
        parcel.writeDouble(this.doubleValue);
        ActiveChatHolder.finishObjectHeader(parcel, beginObjectHeader);
    }

    public BarcodeValue(int i) {
    }
}
