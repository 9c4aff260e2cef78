// Plain stand-in for an unnamed library's change tracker (webrtc utils b_2 kind 4).
package tracking;

public final class Tracker {
    public interface Observer {
        void onChanged();
    }
}
