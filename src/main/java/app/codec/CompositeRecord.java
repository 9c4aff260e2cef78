/*
 * Holds a record, two strings and four arrays, and writes them as a safe-parcel object under field
 * ids 2 to 8. CREATOR rebuilds an instance from that layout, so ids written here and ids read
 * there must stay in step.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A record, two strings and four arrays (ids 2 to 8), read by ResultCreator2.
 */
public final class CompositeRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CompositeRecord> CREATOR = new ResultCreator2();
    public SevenStringRecord record;
    public String firstText;
    public String secondText;
    public IntStringRecord[] fieldParcels;
    public ContactDetails[] contactDetails;
    public String[] strings;
    public StringArrayParcel[] stringArrayParcels;

    /**
     * The argument is ignored; the creator sets the fields.
     */
    public CompositeRecord(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader after the last field so that
        // the object's total length can be filled in.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each field id is part of the parcel layout; reusing or renumbering one breaks decoding
        // of parcels written with the other numbering.
        ParcelWriter.writeParcelable(parcel, 2, this.record, flags);
        ParcelWriter.writeString(parcel, 3, this.firstText);
        ParcelWriter.writeString(parcel, 4, this.secondText);
        ParcelWriter.writeTypedArray(parcel, 5, this.fieldParcels, flags);
        ParcelWriter.writeTypedArray(parcel, 6, this.contactDetails, flags);
        ParcelWriter.writeStringArray(parcel, 7, this.strings);
        ParcelWriter.writeTypedArray(parcel, 8, this.stringArrayParcels, flags);
        // Must come after every field is written, since it records the length from start to the
        // current position.
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
