/*
 * Holds five strings that writeToParcel emits as fields 1 to 5 and DetailParcelCreator reads back
 * into the constructor in the same order. The two text slots are not written, so a copy rebuilt
 * from a parcel has them null.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import layout.ScreenLayout;

/**
 * Five strings (ids 1 to 5), the calendar-event slot of a RawBarcode.
 */
public final class DetailParcel extends AbstractSafeParcelable {
    /**
     * The creator Android looks up to rebuild this object from a parcel.
     */
    public static final Parcelable.Creator<DetailParcel> CREATOR = new DetailParcelCreator();
    public final String title;
    public final String subtitle;
    public final String body;
    public final String footer;
    public final String caption;
    /** The start and end slots (ids 6 and 7), which DetailParcelCreator does not read. */
    public ScreenLayout.Text primary;
    public ScreenLayout.Text secondary;

    public DetailParcel(String title, String subtitle, String body, String footer, String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
        this.caption = caption;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishObjectHeader takes to close the object, so the
        // two calls must pair around all field writes.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // These ids must stay in step with the cases in DetailParcelCreator, which maps 1 to title
        // through 5 to caption.
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.subtitle);
        ParcelWriter.writeString(parcel, 3, this.body);
        ParcelWriter.writeString(parcel, 4, this.footer);
        ParcelWriter.writeString(parcel, 5, this.caption);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
