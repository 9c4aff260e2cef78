// Stand-in for the camerax plugin's result callback (obfuscated bc.d_2): hands the permission outcome to the reply.
package bc;

import fh.c4_2;
import fh.r_2;

public final class d_2 {
    private final int kind;
    public final c4_2 b;

    public d_2(int kind, c4_2 reply) {
        this.kind = kind;
        this.b = reply;
    }

    public void a(r_2 error) {
        b.a(error);
    }
}
