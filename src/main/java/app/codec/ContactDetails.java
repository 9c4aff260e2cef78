/*
 * Parcelable record of an int type and three strings. It is written as a safe parcel with the int
 * under id 2, then name, title and summary under ids 3, 4 and 5.
 */
package app.codec;

import app.auth.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ContactDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactDetails> CREATOR = new ContactDetailsCreator();
    public int type;
    public String name;
    public String title;
    public String summary;

    public ContactDetails() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeString(parcel, 4, this.title);
        ParcelWriter.writeString(parcel, 5, this.summary);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * The int argument is not used; fields stay at their defaults.
     */
    public ContactDetails(int i) {
    }
}
