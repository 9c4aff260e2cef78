// Plain stand-in for an unnamed session value handed to an acceptor.
package pigeon2;

public class SessionInfo {
    public Object value;
}
