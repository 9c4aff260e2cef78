// Stand-in for Play services' telemetry MethodInvocation: one timed call with its result code.
package common;

public final class LogEntry {
    public final int methodKey;
    public final int resultCode;
    public final int connectionResult;
    public final long startMillis;
    public final long endMillis;
    public final String callingModule;
    public final String callingEntryPoint;
    public final int serviceId;
    public final int latencyMillis;

    public LogEntry(int methodKey, int resultCode, int connectionResult, long startMillis, long endMillis, String callingModule, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultCode = resultCode;
        this.connectionResult = connectionResult;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.callingModule = callingModule;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}
