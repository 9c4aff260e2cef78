// Stand-in for the MiPush SDK's packet helpers: called members only.
package push.compat;

public final class PacketUtils {
  private static final byte[] EMPTY = new byte[0];

  /** The packet's payload as sent: the content, or no bytes for none. */
  public static byte[] getPayload(BasePacket packet, byte[] content) {
    return content == null ? EMPTY : content;
  }
}
