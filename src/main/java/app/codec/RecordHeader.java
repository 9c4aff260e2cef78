/*
 * Carries seven strings across a Parcel in the safe-parcel layout, under ids 1 to 7 in declaration
 * order from title to icon; RecordHeaderCreator reads the ids back into the constructor.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Seven strings (ids 1 to 7), the header of a TokenRecord.
 */
public final class RecordHeader extends AbstractSafeParcelable {
    /**
     * Paired with RecordHeaderCreator, which must map the same ids to the same constructor slots.
     */
    public static final Parcelable.Creator<RecordHeader> CREATOR = new RecordHeaderCreator();
    public final String title;
    public final String subtitle;
    public final String description;
    public final String url;
    public final String imageUrl;
    public final String color;
    public final String icon;

    /**
     * The creator passes null for each id missing from the parcel, so any argument may arrive as
     * null.
     */
    public RecordHeader(String title, String subtitle, String description, String url, String imageUrl, String color, String icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.color = color;
        this.icon = icon;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written between this call and finishObjectHeader, which takes the start
        // position returned here.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.subtitle);
        ParcelWriter.writeString(parcel, 3, this.description);
        ParcelWriter.writeString(parcel, 4, this.url);
        ParcelWriter.writeString(parcel, 5, this.imageUrl);
        ParcelWriter.writeString(parcel, 6, this.color);
        ParcelWriter.writeString(parcel, 7, this.icon);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
