// Stand-in for the MiPush SDK's protobuf-micro CodedInputStreamMicro: reads the protobuf wire format
// from a byte array range (called members only).
package push.compat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CodedInputReader {
  private final byte[] buffer;
  private final int limit;
  private int position;
  /** The last tag read; 0 at the end of the input. */
  public int lastTag;

  public CodedInputReader(byte[] buffer, int offset, int length) {
    this.buffer = buffer;
    this.position = offset;
    this.limit = offset + length;
  }

  /** The next field's tag, or 0 at the end of the input. */
  public int readTag() throws IOException {
    if (position == limit) {
      lastTag = 0;
      return 0;
    }
    lastTag = readRawVarint32();
    if (lastTag == 0) throw new MalformedMessageException("Protocol message contained an invalid tag (zero).");
    return lastTag;
  }

  private byte readRawByte() throws IOException {
    if (position == limit) throw new MalformedMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    return buffer[position++];
  }

  /** Reads a varint of up to ten bytes and keeps its low 32 bits. */
  public int readRawVarint32() throws IOException {
    int result = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      byte b = readRawByte();
      if (shift < 32) result |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0) return result;
    }
    throw new MalformedMessageException("CodedInputStream encountered a malformed varint.");
  }

  public String readString() throws IOException {
    int size = readRawVarint32();
    if (size < 0 || size > limit - position) throw new MalformedMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    String value = new String(buffer, position, size, StandardCharsets.UTF_8);
    position += size;
    return value;
  }

  /** Skips the field of the tag; false for an end-group tag, which ends the message. */
  public boolean skipField(int tag) throws IOException {
    switch (tag & 7) {
      case 0:
        readRawVarint32();
        return true;
      case 1:
        skip(8);
        return true;
      case 2:
        skip(readRawVarint32());
        return true;
      case 3:
        int end;
        do {
          end = readTag();
        } while (end != 0 && skipField(end));
        return true;
      case 4:
        return false;
      case 5:
        skip(4);
        return true;
      default:
        throw new MalformedMessageException("Protocol message tag had invalid wire type.");
    }
  }

  private void skip(int size) throws IOException {
    if (size < 0 || size > limit - position) throw new MalformedMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    position += size;
  }
}
