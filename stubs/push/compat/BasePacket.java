// Stand-in for the MiPush SDK's packet (blob): a protobuf-micro header (channel, command, sub-command,
// id) and a payload, framed as [short magic][short header size][int payload size][header][payload].
package push.compat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BasePacket {
  public static final short MAGIC = (short) 0xC2FE;

  public final PacketHeader header = new PacketHeader();
  public int channelId;
  public String command;
  public String subCommand;
  public String id;
  /** The payload; null counts as empty. */
  public byte[] content;

  public final void setCommand(String command, String subCommand) {
    this.command = command;
    this.subCommand = subCommand;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  private int headerSize() {
    int size = CodedOutputWriter.computeInt32Size(1, channelId);
    if (command != null) size += CodedOutputWriter.computeStringSize(2, command);
    if (subCommand != null) size += CodedOutputWriter.computeStringSize(3, subCommand);
    if (id != null) size += CodedOutputWriter.computeStringSize(4, id);
    return size;
  }

  public int getSerializedSize() {
    return 8 + headerSize() + PacketUtils.getPayload(this, content).length;
  }

  /** Writes the packet at the buffer's position; a buffer without room is replaced by a larger one. */
  public ByteBuffer serialize(ByteBuffer buff) {
    int size = getSerializedSize();
    if (buff == null) buff = ByteBuffer.allocate(size);
    else if (buff.remaining() < size) {
      ByteBuffer larger = ByteBuffer.allocate(buff.position() + size);
      buff.flip();
      larger.put(buff);
      buff = larger;
    }
    byte[] payload = PacketUtils.getPayload(this, content);
    byte[] header = new byte[headerSize()];
    CodedOutputWriter writer = new CodedOutputWriter(header, 0, header.length);
    try {
      writer.writeInt32(1, channelId);
      if (command != null) writer.writeString(2, command);
      if (subCommand != null) writer.writeString(3, subCommand);
      if (id != null) writer.writeString(4, id);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    buff.putShort(MAGIC).putShort((short) header.length).putInt(payload.length).put(header).put(payload);
    return buff;
  }

  /** Reads one packet from the buffer's position. */
  public static BasePacket parse(ByteBuffer buff) throws IOException {
    if (buff.remaining() < 8 || buff.getShort() != MAGIC) throw new MalformedMessageException("not a packet");
    int headerSize = buff.getShort() & 0xFFFF;
    int payloadSize = buff.getInt();
    if (payloadSize < 0 || buff.remaining() < headerSize + payloadSize) throw new MalformedMessageException("truncated packet");
    byte[] header = new byte[headerSize];
    buff.get(header);
    BasePacket packet = new BasePacket();
    CodedInputReader reader = new CodedInputReader(header, 0, headerSize);
    for (int tag; (tag = reader.readTag()) != 0; ) {
      if (tag == 8) packet.channelId = reader.readRawVarint32();
      else if (tag == 18) packet.command = reader.readString();
      else if (tag == 26) packet.subCommand = reader.readString();
      else if (tag == 34) packet.id = reader.readString();
      else if (!reader.skipField(tag)) break;
    }
    packet.content = new byte[payloadSize];
    buff.get(packet.content);
    return packet;
  }
}
