/*
 * Rebuilds a TokenRecord from a parcel in the safe-parcel layout. The object header gives the end
 * position, then each field header is read in turn, routed by its id into one of seven slots, and
 * unknown ids are skipped. Fields absent from the parcel stay null, and ensureAtEnd checks that
 * reading stopped exactly at the end.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RecordHeader header = null;
        String str = null;
        String str2 = null;
        CodeLabelParcel[] codeLabelParcelArr = null;
        ItemRecord[] itemRecordArr = null;
        String[] strArr = null;
        IntStringArrayRecord[] extras = null;
        while (parcel.dataPosition() < end) {
            int i2 = parcel.readInt();
            // the low 16 bits carry the field id
            switch ((char) i2) {
                // A repeated id overwrites the earlier value, so the last occurrence wins.
                case 1:
                    header = SafeParcelReader.createParcelable(parcel, i2, RecordHeader.CREATOR);
                    continue;
                case 2:
                    str = SafeParcelReader.createString(parcel, i2);
                    continue;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, i2);
                    continue;
                case 4:
                    codeLabelParcelArr = SafeParcelReader.createTypedArray(parcel, i2, CodeLabelParcel.CREATOR);
                    continue;
                case 5:
                    itemRecordArr = SafeParcelReader.createTypedArray(parcel, i2, ItemRecord.CREATOR);
                    continue;
                case 6:
                    strArr = SafeParcelReader.createStringArray(parcel, i2);
                    continue;
                case 7:
                    extras = SafeParcelReader.createTypedArray(parcel, i2, IntStringArrayRecord.CREATOR);
                    continue;
                default:
                    // Skipping by the field's size lets a parcel carrying extra ids still be read.
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 7 in order.
        return new TokenRecord(header, str, str2, codeLabelParcelArr, itemRecordArr, strArr, extras);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty TokenRecord array of length i, as the Parcelable.Creator contract
        // requires.
        return new TokenRecord[i];
    }
}
