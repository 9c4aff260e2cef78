/*
 * Holds four ints and a long and writes them as one safe-parcel object, with width, height, depth,
 * timestamp and flags under ids 2, 3, 4, 5 and 6; CodecRecordCreator reads the same ids back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.auth.ParcelWriter;

// Parcelable record written as fields 2 to 6
public final class CodecRecord extends AbstractSafeParcelable {
  public static final Parcelable.Creator<CodecRecord> CREATOR = new CodecRecordCreator();

  public CodecRecord(int width, int height, int depth, long timestamp, int flag) {
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.timestamp = timestamp;
    this.flags = flag;
  }

  /**
   * Unlike the other fields, width is not final, so writeToParcel writes its value at call time.
   */
  public int width;
  public final int height;
  public final int depth;
  public final long timestamp;
  public final int flags;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The object opened here is closed by finishObjectHeader, so every field write must sit
    // between the two calls.
    int start = ParcelWriter.beginObjectHeader(parcel, 20293);
    int w = width;
    // Each field header pairs an id with its payload size in bytes: 4 for an int.
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(w);
    int h = height;
    ParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(h);
    int d = depth;
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(d);
    long ts = timestamp;
    // The long timestamp takes an 8-byte payload.
    ParcelWriter.writeHeader(parcel, 5, 8);
    parcel.writeLong(ts);
    int f = this.flags;
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(f);
    ParcelWriter.finishObjectHeader(parcel, start);
  }
}
