/*
 * Safe-parcelable String key/value pair. key and value are written as fields 1 and 2 between an
 * object header and its finish call, and CREATOR, a PairCreator, reads the pair back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class KeyValueParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<KeyValueParcel> CREATOR;

  public final String key;
  public final String value;
  
  public KeyValueParcel(String s1, String s2) {
    key = s1;
    value = s2;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int i = ParcelWriter.beginObjectHeader(parcel, 20293);
    // Both writes must sit between beginObjectHeader and finishObjectHeader so they fall inside
    // the object begun at i.
    ParcelWriter.writeString(parcel, 1, key);
    ParcelWriter.writeString(parcel, 2, value);
    ParcelWriter.finishObjectHeader(parcel, i);
  }

  static {
    CREATOR = new PairCreator();
  }
}
