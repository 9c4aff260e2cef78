/*
 * Rebuilds a CodecRecord from a safe-parcel object by reading tagged fields until the object's end
 * and mapping ids 2 to 6 to width, height, depth, timestamp and flags.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CodecRecordCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields missing from the parcel keep these zero defaults.
    int depth = 0;
    int height = 0;
    int width = 0;
    int flags = 0;
    long timestamp = 0L;
    while (parcel.dataPosition() < end) {
      int p = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header word, which the switch uses as the
      // field id; 0x00040002 gives id 2.
      char letter2 = (char) p;
      switch (letter2) {
        case 2:
          width = SafeParcelReader.readInt(parcel, p);
          break;
        case 3:
          height = SafeParcelReader.readInt(parcel, p);
          break;
        case 4:
          depth = SafeParcelReader.readInt(parcel, p);
          break;
        case 5:
          timestamp = SafeParcelReader.readLong(parcel, p);
          break;
        case 6:
          flags = SafeParcelReader.readInt(parcel, p);
          break;
        default:
          // Unknown ids are skipped, so a parcel that carries extra fields still decodes.
          SafeParcelReader.skipUnknownField(parcel, p);
          break;
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new CodecRecord(width, height, depth, timestamp, flags);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CodecRecord[i];
  }
}
