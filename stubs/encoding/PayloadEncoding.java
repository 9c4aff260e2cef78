// Stand-in for a reports library's payload encoder: writes a report's bytes.
package encoding;

import encoders.MessageEncoder;
import reports.ReportPayload;

public final class PayloadEncoding {
    public static final MessageEncoder ENCODER = (stream, value) -> stream.write(((ReportPayload) value).bytes);

    private PayloadEncoding() {
    }
}
