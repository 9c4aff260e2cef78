// Plain stand-in for media3's condition variable.
package mediacommon;

public class Condition {
    private boolean open;

    public synchronized void open() {
        open = true;
        notifyAll();
    }

    public synchronized boolean isOpen() {
        return open;
    }
}
