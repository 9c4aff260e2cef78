// Plain stand-in for an unnamed GL helper (obfuscated v0.d_2): its checks of the current EGL display and context.
package v0;

public final class d_2 {
    public static void d(Object display, boolean current) {
    }

    public static void c(Object context) {
    }
}
