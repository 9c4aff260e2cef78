// Stand-in for media3's PlayerMessage.Target (#4).
package pigeon2;

public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlaybackException;
}
