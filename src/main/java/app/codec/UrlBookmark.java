package app.codec;

import app.auth.ActiveChatHolder;
import android.os.Parcel;
import android.os.Parcelable;
import g9.AbstractParcelable;

public final class UrlBookmark extends AbstractParcelable {
    public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
    public String url;
    public String label;

    public UrlBookmark() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field 2 holds url and field 3 holds label; the ids must stay stable for readers.
        int beginObjectHeader = ActiveChatHolder.beginObjectHeader(parcel, 20293);
        ActiveChatHolder.writeString(parcel, 2, this.url);
        ActiveChatHolder.writeString(parcel, 3, this.label);
        ActiveChatHolder.finishObjectHeader(parcel, beginObjectHeader);
    }

    public UrlBookmark(int i) {
    }
}
