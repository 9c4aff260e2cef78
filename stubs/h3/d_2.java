// Plain stand-in for an unnamed library's closable (obfuscated h3.d_2.a_2).
package h3;

public final class d_2 {
    public static class a_2 {
        public boolean closed;

        public void c() {
            closed = true;
        }
    }
}
