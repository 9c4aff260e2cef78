package a3;

/**
 * Stand-in for a CameraX merged-lambda runnable (CameraX is served by no registry here); kind 2
 * hands the reader to its image-available listener.
 */
public final class s0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public s0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void run() {
        if (a != 2) {
            throw new IllegalStateException("Unknown kind " + a);
        }
        try {
            ((androidx.camera.core.b_2.a_2) c).c((androidx.camera.core.b_2) b);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
