// Plain stand-in for media3's SEI message queue (obfuscated b3): its consumer takes a message with its time.
package b3;

public class k_2 {
    public interface b_2 {
        void d(long timeUs, a3.a0_2 buffer);
    }
}
