// Stand-in for only A(), the renamed private manifest-refresh body of media3's SsMediaSource,
// which the served media3 does not expose (webrtc utils b_2 kind 6); it counts the refreshes.
package androidx.media3.exoplayer.smoothstreaming;

public class SsMediaSource {
    public int refreshes;

    public void A() {
        refreshes++;
    }
}
