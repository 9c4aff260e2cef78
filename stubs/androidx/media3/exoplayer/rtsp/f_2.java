// Plain stand-in for media3 RTSP's renamed client (private in the served media3): its session's channels by
// number, whether a transport was set up, and the continue step that counts its calls.
package androidx.media3.exoplayer.rtsp;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Session d = new Session();
    public boolean v;
    public int continued;

    public void k() {
        continued++;
    }

    public static class Session {
        public final Channels i = new Channels();
    }

    public static class Channels {
        public final Map<Integer, Object> c = new HashMap<>();
    }

    /** The setup listener: the client it belongs to and the transport string it got. */
    public class c_2 {
        public final f_2 this$0 = f_2.this;
        public String c;
    }
}
