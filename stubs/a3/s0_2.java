// Plain stand-in for an r8-merged library runnable (obfuscated a3.s0_2; CameraX and mobile_scanner are served by no
// registry here). Kind 2 (posted by app/media/ImageAvailableDispatcher) hands the reader to its image-available
// listener; kind 10, the one the datastore lambdas post, is mobile_scanner's analyzeImage error reply: it answers
// and clears the pending reply.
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
        if (kind == 2) {
            try {
                ((androidx.camera.core.b_2.a_2) value).c((androidx.camera.core.b_2) target);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (kind == 10) {
            ig.u_2 handler = (ig.u_2) target;
            if (handler.h != null) handler.h.error("MobileScanner", (String) value, null);
            handler.h = null;
        } else {
            throw new UnsupportedOperationException("s0_2 kind " + kind);
        }
    }
}
