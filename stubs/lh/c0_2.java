// Stand-in for the video_player plugin's player (obfuscated lh.c0_2): e, the media3 player it drives.
package lh;

public class c0_2 extends e0_2 {
    public final Object e;

    public c0_2(Object player) {
        this.e = player;
    }
}
