// Plain stand-in for an unnamed library's task (obfuscated lf.d_2) that webrtc utils c_2 kind 8 runs before counting down.
package lf;

public class d_2 {
    public int runs;

    public void c() {
        runs++;
    }
}
