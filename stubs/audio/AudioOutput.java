// Plain stand-in for media3's audio output: its routing listener hands routed devices to its handler.
package audio;

import android.os.Handler;

public class AudioOutput {
    public static class RoutingListener {
        public Handler handler;
        public android.media.AudioDeviceInfo routedDevice;
    }
}
