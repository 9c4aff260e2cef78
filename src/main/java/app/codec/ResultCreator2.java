/*
 * Rebuilds a CompositeRecord from a safe-parcel stream by reading tagged fields until the object's
 * end position and keeping each recognised field in a local. Fields absent from the parcel stay
 * null in the result.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data; the loop below
        // stops once the read position reaches it.
        int iBeginHeader = SafeParcelReader.validateObjectHeader(parcel);
        SevenStringRecord sevenStringRecord = null;
        String strReadString = null;
        String strReadString2 = null;
        IntStringRecord[] fieldParcelArr = null;
        ContactDetails[] contactDetailsArr = null;
        String[] strArrCreateStringArray = null;
        StringArrayParcel[] stringArrayParcelArr = null;
        while (parcel.dataPosition() < iBeginHeader) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header; for example a header whose low half
            // is 5 selects the IntStringRecord array.
            char c = (char) header;
            // If an id appears twice, the later read overwrites the earlier value.
            switch (c) {
                case 2:
                    sevenStringRecord = SafeParcelReader.createParcelable(parcel, header, SevenStringRecord.CREATOR);
                    break;
                case 3:
                    strReadString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    strReadString2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    fieldParcelArr = SafeParcelReader.createTypedArray(parcel, header, IntStringRecord.CREATOR);
                    break;
                case 6:
                    contactDetailsArr = SafeParcelReader.createTypedArray(parcel, header, ContactDetails.CREATOR);
                    break;
                case 7:
                    strArrCreateStringArray = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 8:
                    stringArrayParcelArr = SafeParcelReader.createTypedArray(parcel, header, StringArrayParcel.CREATOR);
                    break;
                default:
                    // Unrecognised ids, including 1, are skipped, so data carrying extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms the read position matches the object's end before the record is built.
        SafeParcelReader.ensureAtEnd(parcel, iBeginHeader);
        // The record is created with 0 and then filled field by field from the locals.
        CompositeRecord compositeRecord = new CompositeRecord(0);
        compositeRecord.record = sevenStringRecord;
        compositeRecord.firstText = strReadString;
        compositeRecord.secondText = strReadString2;
        compositeRecord.fieldParcels = fieldParcelArr;
        compositeRecord.contactDetails = contactDetailsArr;
        compositeRecord.strings = strArrCreateStringArray;
        compositeRecord.stringArrayParcels = stringArrayParcelArr;
        return compositeRecord;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new CompositeRecord[i];
    }
}
