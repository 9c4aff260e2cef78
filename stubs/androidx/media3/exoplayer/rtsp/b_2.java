// Plain stand-in for media3 RTSP's renamed track setup (private in the served media3): its binding holds the
// client's setup listener.
package androidx.media3.exoplayer.rtsp;

public class b_2 {
    public final Binding c = new Binding();

    public static class Binding {
        public Object b;
    }
}
