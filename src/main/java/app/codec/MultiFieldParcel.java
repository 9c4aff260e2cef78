/*
 * Carries fourteen strings across a Parcel in the safe-parcel layout, with field1 to field14 under
 * ids 2 to 15. writeToParcel writes them between an object header and its closing call, and
 * MultiFieldParcelCreator reads them back, so both sides must keep the same id for each field.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Fourteen strings (ids 2 to 15), read by MultiFieldParcelCreator.
 */
public final class MultiFieldParcel extends AbstractSafeParcelable {
    /**
     * Android looks up this creator by the CREATOR name when it unparcels the class.
     */
    public static final Parcelable.Creator<MultiFieldParcel> CREATOR = new MultiFieldParcelCreator();
    /**
     * Every field starts null; the creator assigns them after building the object with the ignored
     * int.
     */
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String field10;
    public String field11;
    public String field12;
    public String field13;
    public String field14;

    /**
     * The argument is ignored; the creator sets the fields.
     */
    public MultiFieldParcel(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObjectHeader, which closes the
        // object after the last field.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids are one above the field numbers, so field1 goes under id 2 and field14 under id 15.
        ParcelWriter.writeString(parcel, 2, this.field1);
        ParcelWriter.writeString(parcel, 3, this.field2);
        ParcelWriter.writeString(parcel, 4, this.field3);
        ParcelWriter.writeString(parcel, 5, this.field4);
        ParcelWriter.writeString(parcel, 6, this.field5);
        ParcelWriter.writeString(parcel, 7, this.field6);
        ParcelWriter.writeString(parcel, 8, this.field7);
        ParcelWriter.writeString(parcel, 9, this.field8);
        ParcelWriter.writeString(parcel, 10, this.field9);
        ParcelWriter.writeString(parcel, 11, this.field10);
        ParcelWriter.writeString(parcel, 12, this.field11);
        ParcelWriter.writeString(parcel, 13, this.field12);
        ParcelWriter.writeString(parcel, 14, this.field13);
        ParcelWriter.writeString(parcel, 15, this.field14);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
