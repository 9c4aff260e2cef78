package app.codec;

/**
 * Set-up the encoders need before the first event is encoded.
 */
public final class LoggingSupport {
    private static volatile boolean initialized;

    private LoggingSupport() {
    }

    /**
     * Loads the encoder registry once, so that its descriptors are built before any encoding.
     */
    public static void ensureInitialized() {
        if (!initialized) {
            initialized = ProtoRegistry.INSTANCE != null;
        }
    }
}
