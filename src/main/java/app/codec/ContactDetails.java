package app.codec;

import app.auth.ActiveChatHolder;
import android.os.Parcel;
import android.os.Parcelable;
import g9.AbstractParcelable;

public final class ContactDetails extends AbstractParcelable {
    public static final Parcelable.Creator<ContactDetails> CREATOR = new ContactDetailsCreator();
    public int type;
    public String name;
    public String title;
    public String summary;

    public ContactDetails() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 2 to 5 follow in a fixed order; changing an id breaks the reader of these
        // parcels.
        int beginObjectHeader = ActiveChatHolder.beginObjectHeader(parcel, 20293);
        // The declared size of 4 matches the single int written next.
        ActiveChatHolder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ActiveChatHolder.writeString(parcel, 3, this.name);
        ActiveChatHolder.writeString(parcel, 4, this.title);
        ActiveChatHolder.writeString(parcel, 5, this.summary);
        ActiveChatHolder.finishObjectHeader(parcel, beginObjectHeader);
    }

    public ContactDetails(int i) {
    }
}
