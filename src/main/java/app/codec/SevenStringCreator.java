/*
 * Rebuilds a SevenStringRecord from a safe-parcel Parcel. It reads field headers until the end
 * position returned by validateObjectHeader and maps ids 2 through 8 to name, alias, code, region,
 * locale, tag and extra. Any other id is skipped. It then checks the end with ensureAtEnd and
 * copies the seven locals into a new record.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SevenStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String alias = null;
        String code = null;
        String region = null;
        String locale = null;
        String tag = null;
        String extra = null;
        while (parcel.dataPosition() < length) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which is where the field id is
            // stored.
            switch ((char) readInt) {
                case 2:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    alias = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    code = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    region = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    locale = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    tag = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    extra = SafeParcelReader.createString(parcel, readInt);
                    break;
                // An unknown id is skipped according to its encoded size, so extra fields in the
                // parcel are passed over.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, length);
        // An id that is absent from the parcel leaves its field null, and a repeated id keeps the
        // last string read.
        SevenStringRecord record = new SevenStringRecord(0);
        record.name = name;
        record.alias = alias;
        record.code = code;
        record.region = region;
        record.locale = locale;
        record.tag = tag;
        record.extra = extra;
        return record;
    }

    @Override
    public final Object[] newArray(int i) {
        return new SevenStringRecord[i];
    }
}
