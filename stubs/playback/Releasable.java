package playback;

/** Stand-in for an unnamed library's releasable resource (no registry identifies it). */
public interface Releasable {
    void release();
}
