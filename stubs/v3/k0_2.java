// Plain stand-in for an unnamed media library's holder (obfuscated v3.k0_2): its entry b_2 keeps a resource released on demand.
package v3;

public final class k0_2 {
    public static final class b_2 {
        public final Releasable b;

        public b_2(Releasable b) {
            this.b = b;
        }
    }

    public interface Releasable {
        void release();
    }
}
