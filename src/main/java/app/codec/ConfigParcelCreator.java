/*
 * Rebuilds a ParcelData from a SafeParcel-format Parcel by reading tagged fields up to the
 * object's end, then copying them into a fresh ParcelData. Field ids 2 to 7 fill first to sixth,
 * id 8 fills enabled and id 9 fills label. Ids absent from the parcel leave 0, false or null.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel Creator corresponding to {@link ParcelData}
 */
public final class ConfigParcelCreator implements Parcelable.Creator<ParcelData> {

    @Override
    public final ParcelData createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds the loop below.
        int recordSize = SafeParcelReader.validateObjectHeader(parcel);
        String symbol = null;
        int valA = 0;
        int valB = 0;
        int valC = 0;
        int valD = 0;
        int valE = 0;
        int valF = 0;
        boolean text = false;
        while (parcel.dataPosition() < recordSize) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id, so header
            // 0x00040003 (size 4, id 3) lands in case 3. If an id repeats, the later value wins.
            switch ((char) header) {
                case 2:
                    valA = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    valB = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    valC = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    valD = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    valE = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    valF = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    text = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    symbol = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skips an unrecognised field by its encoded size, so the position moves past
                    // it and the loop continues.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the final read position differs from the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, recordSize);
        ParcelData result = new ParcelData(0);
        result.first = valA;
        result.second = valB;
        result.third = valC;
        result.fourth = valD;
        result.fifth = valE;
        result.sixth = valF;
        result.enabled = text;
        result.label = symbol;
        return result;
    }

    @Override
    public final ParcelData[] newArray(int size) {
        return new ParcelData[size];
    }
}
