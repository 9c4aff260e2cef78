// Stand-in for the video_player plugin's per-player pigeon API (obfuscated lh.e0_2).
package lh;

public class e0_2 {
}
