// Stand-in for the MiPush SDK's packet header: the type and ready flag SqlOperation.isTerminalPacket reads.
package push.compat;

public class PacketHeader {
    public int type;
    public boolean ready;
}
