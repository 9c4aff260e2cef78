// Plain stand-in for an unnamed media session's acceptor.
package player;

public final class Session {
    public interface Acceptor {
        void accept(Object value);
    }
}
