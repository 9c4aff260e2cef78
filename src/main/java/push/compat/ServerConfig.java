/*
 * Picks the push server host: a non-null overrideHost takes precedence, and otherwise the current
 * environment setting selects one of three hosts.
 */
package push.compat;

public class ServerConfig implements Cloneable {
    public String name;
    public boolean secure;
    public String path;
    public int environment;

    public static final String defaultHost = new String(StringCodec.decode(""));

    public static final String getHost() {
        if (overrideHost != null) {
            return overrideHost;
        } else {
            int currentEnvironment = EnvironmentSettings.currentEnvironment;
            String host;
            // Environment 2 maps to a sandbox host, 3 maps to defaultHost, and any other value
            // maps to the remaining fixed host.
            if (currentEnvironment == 2) {
                host = "sandbox.xmpush.xiaomi.com";
            } else if (currentEnvironment == 3) {
                host = defaultHost;
            } else {
                host = "app.chat.xiaomi.net";
            }
            return host;
        }
    }

    public static String overrideHost = null;
}
