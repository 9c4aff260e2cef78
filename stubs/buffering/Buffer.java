// Plain stand-in for an unnamed library's buffer that webrtc utils b_2 kind 7 finishes.
package buffering;

public class Buffer {
    public boolean finished;

    public void finish() {
    }
}
