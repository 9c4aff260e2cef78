// Stand-in for the MiPush SDK's protobuf-micro input stream over a byte range; lastTag is the last
// tag read (0 when parsing reached the end of the input).
package push.compat;

public class CodedInputReader {
    public int lastTag;

    public CodedInputReader(byte[] buffer, int offset, int length) {
    }
}
