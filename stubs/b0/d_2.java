// Plain stand-in for an unnamed library's runnable (obfuscated b0.d_2) that ends a d1.i_2 worker's run.
package b0;

import d1.i_2;

public final class d_2 implements Runnable {
    private final int kind;
    private final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((i_2.Worker) target).runs++;
    }
}
