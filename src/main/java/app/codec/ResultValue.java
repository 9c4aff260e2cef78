package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Two strings and an int (ids 2 to 4), read by ResultCreator.
 */
public final class ResultValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultValue> CREATOR = new ResultCreator();
    public String first;
    public String second;
    public int count;

    /**
     * The argument is ignored; the creator sets the fields.
     */
    public ResultValue(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.first);
        ParcelWriter.writeString(parcel, 3, this.second);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
