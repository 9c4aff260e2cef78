// Stand-in for the MiPush SDK's base packet: the header SqlOperation.isTerminalPacket reads.
package push.compat;

public class BasePacket {
    public PacketHeader header = new PacketHeader();
}
