// Stand-in for Play services' TelemetryData: a batch of timed calls.
package common;

import java.util.List;

public final class LogRequest {
    public final int version;
    public final List<LogEntry> entries;

    public LogRequest(int version, List<LogEntry> entries) {
        this.version = version;
        this.entries = entries;
    }
}
