// Stand-in for the MiPush SDK's transport failure (thrift TTransportException).
package push.compat;

public class TransportException extends Exception {
  public TransportException(String message) {
    super(message);
  }
}
