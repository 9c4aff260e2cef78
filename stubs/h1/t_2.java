// Plain stand-in for a CameraX encoder's buffer provider under its renamed name h1.t_2.b_2 (its outer encoder's
// executor i).
package h1;

import java.util.concurrent.Executor;

public final class t_2 {
    public Executor i;

    public static final class b_2 {
        public final t_2 this$0;

        public b_2(t_2 encoder) {
            this.this$0 = encoder;
        }
    }
}
