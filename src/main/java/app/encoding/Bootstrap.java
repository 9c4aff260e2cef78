package app.encoding;

import app.codec.SdkState;

/**
 * Makes sure the logging set-up ran before a request is built.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
        SdkState.check();
    }
}
