/*
 * SafeParcelable carrying five strings and two nested ParcelData values. writeToParcel opens an
 * object header, writes each field under ids 2 to 8 and then closes the header. CREATOR supplies
 * the reading side.
 */
package app.codec;

import app.auth.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SummaryParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SummaryParcel> CREATOR = new SummaryParcelCreator();

    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String link;
    public ParcelData start;
    public ParcelData end;

    public SummaryParcel() {}

    @Override
    public final void writeToParcel(Parcel out, int caps) {
        // The returned start position must be handed to finishObjectHeader after all fields are
        // written, so that the header's length covers them.
        int outer_start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeString(out, 2, this.title);
        ParcelWriter.writeString(out, 3, this.subtitle);
        ParcelWriter.writeString(out, 4, this.description);
        ParcelWriter.writeString(out, 5, this.imageUrl);
        ParcelWriter.writeString(out, 6, this.link);
        ParcelWriter.writeParcelable(out, 7, this.start, caps);
        ParcelWriter.writeParcelable(out, 8, this.end, caps);
        ParcelWriter.finishObjectHeader(out, outer_start);
    }

    public SummaryParcel(int i) {}
}
