// Plain stand-in for an unnamed library's session whose work webrtc utils b_2 kind 5 queues.
package sessions;

public interface Session {
    void run();
}
