/*
 * Parcelable creator that decodes a SafeParcel-encoded RawBarcode. It first reads the object
 * header to learn where this object's fields end. It then reads one field header at a time, picks
 * the SafeParcelReader call that matches the field id, and checks the final position before
 * building the result. Field ids 1 to 15 map, in order, to the fifteen RawBarcode constructor
 * arguments, and nested records are read with their own CREATOR objects.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a RawBarcode from a parcel made of tagged fields. Fields may come in any order, and
 * if an id repeats, the last value read wins.
 */
public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object's fields. The loop stops
        // there, so data that follows the object stays unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for the two int codes and null for
        // everything else.
        int firstCode = 0;
        String firstText = null;
        String secondText = null;
        byte[] bytes = null;
        Point[] points = null;
        ItemRecord item = null;
        CodeLabelParcel cl = null;
        KeyValueParcel k = null;
        KeyValueParcel2 k2 = null;
        NameValueRecord n = null;
        LatLngPoint l = null;
        DetailParcel detail = null;
        TokenRecord t = null;
        RecordPayload p = null;
        int secondCode = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id. Each
            // reader still gets the full header, so it can find the field's size.
            switch(((char)header)) {
                case 1: {
                    firstCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                case 5: {
                    points = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                }
                case 6: {
                    secondCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 7: {
                    item = SafeParcelReader.createParcelable(parcel, header, ItemRecord.CREATOR);
                    break;
                }
                case 8: {
                    cl = SafeParcelReader.createParcelable(parcel, header, CodeLabelParcel.CREATOR);
                    break;
                }
                case 9: {
                    k = SafeParcelReader.createParcelable(parcel, header, KeyValueParcel.CREATOR);
                    break;
                }
                case 10: {
                    k2 = SafeParcelReader.createParcelable(parcel, header, KeyValueParcel2.CREATOR);
                    break;
                }
                case 11: {
                    n = SafeParcelReader.createParcelable(parcel, header, NameValueRecord.CREATOR);
                    break;
                }
                case 12: {
                    l = SafeParcelReader.createParcelable(parcel, header, LatLngPoint.CREATOR);
                    break;
                }
                case 13: {
                    detail = SafeParcelReader.createParcelable(parcel, header, DetailParcel.CREATOR);
                    break;
                }
                case 14: {
                    t = SafeParcelReader.createParcelable(parcel, header, TokenRecord.CREATOR);
                    break;
                }
                case 15: {
                    p = SafeParcelReader.createParcelable(parcel, header, RecordPayload.CREATOR);
                    break;
                }
                default: {
                    // Unknown ids are skipped using the size in their header, so a parcel carrying
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        // Fails if reading did not stop exactly at end, which catches a field that was cut short
        // or ran past its size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // secondCode, field 6, is passed sixth here even though its local is declared last.
        return new RawBarcode(firstCode, firstText, secondText, bytes, points, secondCode, item, cl, k, k2, n, l, detail, t, p);
    }

    @Override
    public final Object[] newArray(int size) {
        // The slots start as null. Parcel uses this method when it reads a typed array of
        // RawBarcode records.
        return new RawBarcode[size];
    }
}
