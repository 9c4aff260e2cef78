/*
 * Rebuilds a BarcodeValue from a safe-parcel object. It reads the object header to learn where the
 * object ends, then takes one field header at a time and dispatches on its id to fill the matching
 * field of a fresh record. At the end it checks that reading stopped exactly at that end. A field
 * absent from the parcel keeps whatever the BarcodeValue(0) constructor gave it.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a BarcodeValue: ids 2 to 18; any other id is skipped.
 */
public final class BarcodeValueCreator implements Parcelable.Creator<BarcodeValue> {
    @Override
    public final BarcodeValue createFromParcel(Parcel parcel) {
        // Consumes the object header and returns the absolute position where this object's fields
        // end; the loop below reads only up to that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        BarcodeValue record = new BarcodeValue(0);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id. The whole
            // header is still passed to each reader so it can take the field's length from it. For
            // example, a header whose low half is 3 reads the next field as the text string.
            switch ((char) header) {
                case 2:
                    record.format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    record.displayText = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    record.valueType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Corners arrive as a typed array, each element built by Point.CREATOR.
                    record.corners = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    record.contactDetails = SafeParcelReader.createParcelable(parcel, header, ContactDetails.CREATOR);
                    break;
                case 8:
                    record.emailInfo = SafeParcelReader.createParcelable(parcel, header, IntStringRecord.CREATOR);
                    break;
                case 9:
                    record.urlBookmark = SafeParcelReader.createParcelable(parcel, header, UrlBookmark.CREATOR);
                    break;
                case 10:
                    record.phoneInfo = SafeParcelReader.createParcelable(parcel, header, ResultValue.CREATOR);
                    break;
                case 11:
                    record.calendarEvent = SafeParcelReader.createParcelable(parcel, header, UrlBookmark.CREATOR);
                    break;
                case 12:
                    record.latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 13:
                    record.summary = SafeParcelReader.createParcelable(parcel, header, SummaryParcel.CREATOR);
                    break;
                case 14:
                    record.smsInfo = SafeParcelReader.createParcelable(parcel, header, CompositeRecord.CREATOR);
                    break;
                case 15:
                    record.driverLicense = SafeParcelReader.createParcelable(parcel, header, MultiFieldParcel.CREATOR);
                    break;
                case 16:
                    record.rawBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 17:
                    record.flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    record.doubleValue = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // An id outside 2 to 18 is passed over by its length, so the next readInt
                    // lands on the following field header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at end, which catches a field whose stated length
        // disagreed with the data consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return record;
    }

    @Override
    public final BarcodeValue[] newArray(int size) {
        return new BarcodeValue[size];
    }
}
