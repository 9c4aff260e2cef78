// Plain stand-in for CameraX's operation result callback: what it was answered.
package bridge;

public class ResultCallback {
    public Object result;
    public Throwable error;
}
