/*
 * Carries a key, a value and an int type, and writes them to a Parcel as a safe-parcel object with
 * field ids 1, 2 and 3.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class KeyValueParcel2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<KeyValueParcel2> CREATOR = new KeyValueCreator();
    public final String key;
    public final String value;
    public final int type;

    /**
     * The int type comes first among the arguments but is written last, as field 3.
     */
    public KeyValueParcel2(int i, String str, String str2) {
        this.key = str;
        this.value = str2;
        this.type = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.key);
        ParcelWriter.writeString(parcel, 2, this.value);
        // The int has no helper call, so its field header is written separately just before the
        // raw writeInt.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.finishObjectHeader(parcel, iBeginHeader);
    }
}
