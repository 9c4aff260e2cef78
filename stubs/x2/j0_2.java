// Plain stand-in for an unnamed library's failure value (obfuscated x2.j0_2) wrapping an interruption.
package x2;

public final class j0_2 {
    public final Throwable cause;

    public j0_2(Throwable cause) {
        this.cause = cause;
    }
}
