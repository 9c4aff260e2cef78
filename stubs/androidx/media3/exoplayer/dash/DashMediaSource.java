package androidx.media3.exoplayer.dash;

/**
 * Stand-in for the one member of media3's DashMediaSource that DeferredAction calls: F, the
 * source's renamed private manifest-refresh runnable body, which the served media3 does not
 * expose. The stand-in counts the manifest loads it starts; a media source engine is not rebuilt.
 */
public class DashMediaSource {
    public int manifestLoads;

    public void F() {
        manifestLoads++;
    }
}
