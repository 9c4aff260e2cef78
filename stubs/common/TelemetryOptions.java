// Stand-in for the Play services telemetry options: the API name the events are logged under.
package common;

public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
