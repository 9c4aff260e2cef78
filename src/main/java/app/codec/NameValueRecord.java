/*
 * Holds a name string and a value string and writes them to a safe-parcel object under ids 1 and
 * 2. Its CREATOR is a NameValueRecordCreator.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.auth.ParcelWriter;

// Parcelable record written as fields 1 and 2
public final class NameValueRecord extends AbstractSafeParcelable {
  public static final Parcelable.Creator<NameValueRecord> CREATOR = new NameValueRecordCreator();

  public NameValueRecord(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public final String name;
  public final String value;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Both string fields must be written between this call and finishObjectHeader to land inside
    // the object.
    int start = ParcelWriter.beginObjectHeader(parcel, 20293);
    // The ids carry the mapping: name at 1 and value at 2, so the reader must use the same ids.
    ParcelWriter.writeString(parcel, 1, name);
    ParcelWriter.writeString(parcel, 2, value);
    ParcelWriter.finishObjectHeader(parcel, start);
  }
}
