// Stand-in for the MiPush SDK's protobuf-micro CodedOutputStreamMicro: writes the protobuf wire format
// into a byte array range (called members only).
package push.compat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CodedOutputWriter {
  private final byte[] buffer;
  public final int limit;
  public int position;

  /**
   * Writes only into this array; the real class can also flush to an OutputStream.
   */
  public CodedOutputWriter(byte[] buffer, int offset, int length) {
    this.buffer = buffer;
    this.position = offset;
    this.limit = offset + length;
  }

  public static int computeRawVarint32Size(int value) {
    if ((value & (~0 << 7)) == 0) return 1;
    if ((value & (~0 << 14)) == 0) return 2;
    if ((value & (~0 << 21)) == 0) return 3;
    if ((value & (~0 << 28)) == 0) return 4;
    return 5;
  }

  public static int computeTagSize(int fieldNumber) {
    return computeRawVarint32Size(fieldNumber << 3);
  }

  /** A negative int32 takes ten bytes, as a sign-extended varint. */
  public static int computeInt32Size(int fieldNumber, int value) {
    return computeTagSize(fieldNumber) + (value >= 0 ? computeRawVarint32Size(value) : 10);
  }

  public static int computeStringSize(int fieldNumber, String value) {
    int length = value.getBytes(StandardCharsets.UTF_8).length;
    return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
  }

  public void writeRawByte(int value) throws IOException {
    // A full array throws a plain IOException in this stub, where the real class throws its
    // OutOfSpaceException subclass.
    if (position == limit) throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    buffer[position++] = (byte) value;
  }

  public void writeRawVarint32(int value) throws IOException {
    while ((value & ~0x7F) != 0) {
      writeRawByte((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    writeRawByte(value);
  }

  private void writeRawVarint64(long value) throws IOException {
    while ((value & ~0x7FL) != 0) {
      writeRawByte(((int) value & 0x7F) | 0x80);
      value >>>= 7;
    }
    writeRawByte((int) value);
  }

  public void writeTag(int fieldNumber, int wireType) throws IOException {
    writeRawVarint32((fieldNumber << 3) | wireType);
  }

  public void writeInt32(int fieldNumber, int value) throws IOException {
    writeTag(fieldNumber, 0);
    if (value >= 0) writeRawVarint32(value);
    else writeRawVarint64(value);
  }

  public void writeString(int fieldNumber, String value) throws IOException {
    writeTag(fieldNumber, 2);
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    writeRawVarint32(bytes.length);
    if (limit - position < bytes.length) throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    System.arraycopy(bytes, 0, buffer, position, bytes.length);
    position += bytes.length;
  }
}
