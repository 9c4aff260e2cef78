// Stand-in for a reports library's payload.
package reports;

public class ReportPayload {
    public final byte[] bytes;

    public ReportPayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
