// Plain stand-in for an unnamed library's listener (obfuscated x2.a0_2.b_2) told of an f3.l_2 error.
package x2;

public final class a0_2 {
    public interface b_2 {
        void i(f3.l_2 error);

        default void y(u_2 value) {
        }

        default void U(boolean playWhenReady, int reason) {
        }
    }
}
