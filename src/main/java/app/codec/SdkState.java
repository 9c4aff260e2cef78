package app.codec;

/**
 * Makes sure the logging set-up ran before a logger is made.
 */
public final class SdkState {
    private SdkState() {
    }

    public static void check() {
        LoggingSupport.ensureInitialized();
    }
}
