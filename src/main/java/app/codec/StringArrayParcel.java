package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.AbstractParcelable;
import app.auth.ActiveChatHolder;

public final class StringArrayParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new StringArrayParcelCreator();
    public int version;
    public String[] names;

    public StringArrayParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position from beginHeader must be passed to finishHeader after all fields are
        // written.
        int start = ActiveChatHolder.beginHeader(parcel, 20293);
        int i3 = this.version;
        // field 2 holds a 4-byte int
        ActiveChatHolder.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        // Field 3 holds the names array.
        ActiveChatHolder.writeStringArray(parcel, 3, this.names);
        ActiveChatHolder.finishHeader(parcel, start);
    }

    /**
     * The argument is ignored. Fields keep their defaults.
     */
    public StringArrayParcel(int i) {
    }
}
