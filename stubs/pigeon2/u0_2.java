// Plain stand-in for an unnamed library's cause (obfuscated pigeon2.u0_2) of an f3.l_2 error.
package pigeon2;

public class u0_2 extends Exception {
    public final int kind;

    public u0_2(int kind) {
        this.kind = kind;
    }
}
