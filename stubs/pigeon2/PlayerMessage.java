// Stand-in for media3's PlayerMessage: target, type and payload, and its processed mark.
package pigeon2;

public class PlayerMessage {
    public MessageTarget target;
    public int type;
    public Object payload;
    public boolean processed;

    public synchronized void markAsProcessed(boolean delivered) {
        processed = true;
        notifyAll();
    }
}
