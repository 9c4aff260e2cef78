// Plain stand-in for an unidentified pigeon status API's implementation: its current status.
package app.status;

public class StatusApiImpl extends StatusApi {
    public Object status;

    public Object currentStatus() {
        if (status == null) throw new StatusUnavailableError();
        return status;
    }
}
