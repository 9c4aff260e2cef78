// Stand-in for an unnamed observer whose callback is told it closed (CleanupRunnable kind 7).
package internal;

public class Observer {
    public Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onClosed(Observer observer);
    }
}
