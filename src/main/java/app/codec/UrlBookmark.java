/*
 * Parcelable pair of strings, written as a safe parcel with url under id 2 and label under id 3;
 * CREATOR is a UrlBookmarkCreator.
 */
package app.codec;

import app.auth.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UrlBookmark extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
    public String url;
    public String label;

    public UrlBookmark() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.url);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * The int argument is ignored, and both strings stay null.
     */
    public UrlBookmark(int i) {
    }
}
