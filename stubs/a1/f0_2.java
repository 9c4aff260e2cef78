// Stand-in for the camerax plugin's permissions callback (obfuscated a1.f0_2): b(null) when granted, else the error.
package a1;

import fh.r_2;

public final class f0_2 {
    private final int kind;
    private final bc.d_2 result;

    public f0_2(int kind, bc.d_2 result) {
        this.kind = kind;
        this.result = result;
    }

    public void b(r_2 error) {
        result.a(error);
    }
}
