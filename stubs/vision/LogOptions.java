// Stand-in for ML Kit's vision logging options (vision-common): only the default is used.
package vision;

public final class LogOptions {
    public static final LogOptions DEFAULT = new LogOptions();
}
