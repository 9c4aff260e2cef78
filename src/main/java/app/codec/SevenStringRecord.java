/*
 * Record of seven strings that writes name, alias, code, region, locale, tag and extra as
 * safe-parcel string fields 2 through 8. These are the same ids that SevenStringCreator reads back
 * through CREATOR.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SevenStringRecord extends AbstractSafeParcelable {

    public String name;
    public String alias;
    public String code;
    public String region;
    public String locale;
    public String tag;
    public String extra;
    public static final Parcelable.Creator<SevenStringRecord> CREATOR = new SevenStringCreator();

    public SevenStringRecord() {}

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader after the last
        // field, so that the object's total size can be filled in.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeString(parcel, 3, this.alias);
        ParcelWriter.writeString(parcel, 4, this.code);
        ParcelWriter.writeString(parcel, 5, this.region);
        ParcelWriter.writeString(parcel, 6, this.locale);
        ParcelWriter.writeString(parcel, 7, this.tag);
        ParcelWriter.writeString(parcel, 8, this.extra);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public SevenStringRecord(int i) {}
}
