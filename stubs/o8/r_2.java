// Plain stand-in for Firebase datatransport's TransportContext builder (obfuscated o8.r_2): backend name, priority, extras.
package o8;

public final class r_2 {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    r_2(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Object c;
        public byte[] b;
        private String name;

        public void b(String backendName) {
            name = backendName;
        }

        /**
         * Builds even with no backend name set; the real builder throws IllegalStateException
         * then.
         */
        public r_2 a() {
            return new r_2(name, c, b);
        }
    }
}
