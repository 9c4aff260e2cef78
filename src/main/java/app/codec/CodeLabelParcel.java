/*
 * Safe-parcelable pair of an int code and a String label. They are written as field 1 and field 2
 * inside one object header, and CREATOR, a CodeLabelCreator, rebuilds the pair from a parcel.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CodeLabelParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<CodeLabelParcel> CREATOR;

  public final int code;
  public final String label;
  
  public CodeLabelParcel(int c, String s) {
    code = c;
    label = s;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int i = ParcelWriter.beginObjectHeader(parcel, 20293);
    // The field 1 header declares a 4-byte payload, which matches the single int written on the
    // next line.
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(code);
    ParcelWriter.writeString(parcel, 2, label);
    ParcelWriter.finishObjectHeader(parcel, i);
  }

  static {
    CREATOR = new CodeLabelCreator();
  }
}
