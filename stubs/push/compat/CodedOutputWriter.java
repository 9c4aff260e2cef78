// Stand-in for the MiPush SDK's protobuf-micro output stream over a byte range: limit and position
// tell how much of the range was written.
package push.compat;

public class CodedOutputWriter {
    public int position;
    public final int limit;

    public CodedOutputWriter(byte[] buffer, int offset, int length) {
        this.position = offset;
        this.limit = offset + length;
    }
}
