// Plain stand-in for media3 RTSP's renamed interleaved-channel setup (private in the served media3): the
// transport it opened, if any, and its channel number.
package androidx.media3.exoplayer.rtsp;

public class a_2 {
    public Object transport;
    public int channel;

    public Object j() {
        return transport;
    }

    public int c() {
        return channel;
    }
}
