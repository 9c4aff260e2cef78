package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

public final class CodecRecordCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the end offset that bounds the field loop.
    int end = ParcelReader.readHeader(parcel);
    // Absent fields keep these zero defaults; a repeated id keeps its last value.
    int depth = 0;
    int height = 0;
    int width = 0;
    int flags = 0;
    long timestamp = 0L;
    while (parcel.dataPosition() < end) {
      int p = parcel.readInt();
      // Field id: low 16 bits of the header.
      char letter2 = (char) p;
      switch (letter2) {
        case 2:
          width = ParcelReader.readInt(parcel, p);
          break;
        case 3:
          height = ParcelReader.readInt(parcel, p);
          break;
        case 4:
          depth = ParcelReader.readInt(parcel, p);
          break;
        case 5:
          timestamp = ParcelReader.readLong(parcel, p);
          break;
        case 6:
          flags = ParcelReader.readInt(parcel, p);
          break;
        default:
          // Unknown ids are skipped, not rejected.
          ParcelReader.skip(parcel, p);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new CodecRecord(width, height, depth, timestamp, flags);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CodecRecord[i];
  }
}
