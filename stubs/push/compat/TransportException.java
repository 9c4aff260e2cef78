// Stand-in for the MiPush SDK's transport exception (thrift-style), as SqlOperation.readFully throws it.
package push.compat;

public class TransportException extends Exception {
    public TransportException(String message) {
        super(message);
    }
}
