// Plain stand-in for media3's seek map (obfuscated d4.e_2): d_2 maps a time to a frame index.
package d4;

public final class e_2 {
    public interface d_2 {
        long b(long timeUs);
    }
}
