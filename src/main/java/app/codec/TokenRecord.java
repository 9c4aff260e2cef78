/*
 * A Parcelable record holding a header, a title, a subtitle and four arrays. It is written in
 * SafeParcel layout with ids 1 through 7 and read back by the ResultCreator3 held in CREATOR.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TokenRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenRecord> CREATOR = new ResultCreator3();
    public final RecordHeader header;
    public final CodeLabelParcel[] items;
    public final ItemRecord[] entries;
    public final String title;
    public final String[] tags;
    public final IntStringArrayRecord[] links;
    public final String subtitle;

    /**
     * The constructor stores the arrays it is given without copying them, so later changes the
     * caller makes to those arrays show through the fields.
     */
    public TokenRecord(RecordHeader headerParcel, String str, String str7, CodeLabelParcel[] barcodeFormatParcelArr, ItemRecord[] barcodeParcelArr2, String[] strArr, IntStringArrayRecord[] barcodeUrlParcelArr3) {
        this.header = headerParcel;
        this.title = str;
        this.subtitle = str7;
        this.items = barcodeFormatParcelArr;
        this.entries = barcodeParcelArr2;
        this.tags = strArr;
        this.links = barcodeUrlParcelArr3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObjectHeader must reach finishObjectHeader after the last
        // field, so every field write has to sit between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The calls below fix the field ids: header 1, title 2, subtitle 3, items 4, entries 5,
        // tags 6, links 7. Any reader must use the same ids.
        ParcelWriter.writeParcelable(parcel, 1, this.header, i);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        ParcelWriter.writeTypedArray(parcel, 4, this.items, i);
        ParcelWriter.writeTypedArray(parcel, 5, this.entries, i);
        ParcelWriter.writeStringArray(parcel, 6, this.tags);
        ParcelWriter.writeTypedArray(parcel, 7, this.links, i);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
