/*
 * Builds a fixed ping packet: command "PING", id "0", channel 0. Both serialize and
 * getSerializedSize skip empty payloads, so they stay consistent.
 */
package push.compat;

import java.nio.ByteBuffer;

public final class PingPacket extends BasePacket {
  public PingPacket() {
    setCommand("PING", null);
    setId("0");
    setChannelId(0);
  }

  // A ping without payload is not written out.
  @Override
  public final ByteBuffer serialize(ByteBuffer buff) {
    byte[] payload = PacketUtils.getPayload(this, content);
    if (payload.length == 0) {
      return buff;
    }
    return super.serialize(buff);
  }

  @Override
  public final int getSerializedSize() {
    byte[] payload = PacketUtils.getPayload(this, content);
    // A size of 0 matches serialize writing nothing when the payload is empty.
    if (payload.length == 0) {
      return 0;
    }
    return super.getSerializedSize();
  }
}
