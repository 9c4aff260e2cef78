/*
 * Holds a zero LOG_LEVEL constant and fetches a Logger named for this class.
 */
package app.encoding;

import java.util.logging.Logger;

public final class LogTags {
    public static final int LOG_LEVEL;

    static {
        LOG_LEVEL = 0;
        Logger.getLogger(LogTags.class.getName());
    }
}
