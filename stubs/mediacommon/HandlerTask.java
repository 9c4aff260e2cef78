// Plain stand-in for CameraX's merged handler lambda: hands the captured image to the request.
package mediacommon;

public final class HandlerTask implements Runnable {
    public final Object target;
    public final Object argument;

    public HandlerTask(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((imagecapture.CaptureRequest) target).image = argument;
    }
}
