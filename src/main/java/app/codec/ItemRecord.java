/*
 * Writes a kind and three strings as fields 1 to 4 under one object header, for ItemParcelCreator
 * to read back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A kind and three strings (ids 1 to 4), read by ItemParcelCreator.
 */
public final class ItemRecord extends AbstractSafeParcelable {
    /**
     * The creator Android looks up to rebuild this object from a parcel.
     */
    public static final Parcelable.Creator<ItemRecord> CREATOR = new ItemParcelCreator();
    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public ItemRecord(int kind, String first, String second, String third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 gets a header followed by the raw int, so the reader must take id 1 as an int.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.kind);
        // Strings take ids 2 to 4 in the order first, second, third, which ItemParcelCreator must
        // match.
        ParcelWriter.writeString(parcel, 2, this.first);
        ParcelWriter.writeString(parcel, 3, this.second);
        ParcelWriter.writeString(parcel, 4, this.third);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
