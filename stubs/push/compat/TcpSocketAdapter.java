// Stand-in for the MiPush SDK's TCP keep-alive session: counts the connections it was told of.
package push.compat;

public class TcpSocketAdapter {
  public volatile int connectedCount;

  public void onConnected() {
    connectedCount++;
  }
}
