// Stand-in for the Play services logger (whose tag and prefix are private in the served library): a
// tag to check the log level with and a prefix for each message.
package f9;

public final class Logger {
    public final String tag;
    private final String prefix;

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public String formatMessage(String message) {
        return prefix == null ? message : prefix.concat(message);
    }
}
