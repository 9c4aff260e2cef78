// Plain stand-in for an r8-merged library runnable (obfuscated a3.s0_2). Kind 10, the one the datastore
// lambdas post, is mobile_scanner's analyzeImage error reply: it answers and clears the pending reply.
// Its other kinds (e.g. 2, posted by app/media/ImageAvailableDispatcher) belong to other parts.
package a3;

public final class s0_2 implements Runnable {
  public final int kind;
  private final Object target;
  private final Object value;

  public s0_2(int kind, Object target, Object value) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public void run() {
    if (kind != 10) throw new UnsupportedOperationException("s0_2 kind " + kind);
    ig.u_2 handler = (ig.u_2) target;
    if (handler.h != null) handler.h.error("MobileScanner", (String) value, null);
    handler.h = null;
  }
}
