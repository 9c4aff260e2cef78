package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ActiveChatHolder;
import parcels.AbstractParcelable;

/**
 * Seven nullable strings written under ids 2 to 8.
 */
public final class SevenStringRecord extends AbstractParcelable {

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
        // Every write must sit between beginObject and endObject, which needs the start it
        // returned.
        int start = ActiveChatHolder.beginObject(parcel, 20293);
        // Ids 2 to 8 must match the cases in SevenStringCreator; it skips unknown ids, so a
        // renumbered field would read back as null.
        ActiveChatHolder.writeString(parcel, 2, this.name);
        ActiveChatHolder.writeString(parcel, 3, this.alias);
        ActiveChatHolder.writeString(parcel, 4, this.code);
        ActiveChatHolder.writeString(parcel, 5, this.region);
        ActiveChatHolder.writeString(parcel, 6, this.locale);
        ActiveChatHolder.writeString(parcel, 7, this.tag);
        ActiveChatHolder.writeString(parcel, 8, this.extra);
        ActiveChatHolder.endObject(parcel, start);
    }

    public SevenStringRecord(int i) {}
}
