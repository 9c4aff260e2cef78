// Plain stand-in for media3's merged runnable: hands the routed device to the routing listener.
package core;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final Object argument;

    public IndexedRunnable(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((audio.AudioOutput.RoutingListener) target).routedDevice = (android.media.AudioDeviceInfo) argument;
    }
}
