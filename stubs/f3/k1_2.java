// Plain stand-in for media3's playback info (obfuscated f3.k1_2): e, play when ready; l, the change's reason.
package f3;

public class k1_2 {
    public boolean e;
    public int l;
}
