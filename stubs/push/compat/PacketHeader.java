// Plain stand-in for the MiPush SDK's packet header flags that app/accessibility/SqlOperation reads.
package push.compat;

public class PacketHeader {
  public int type;
  public boolean ready;
}
