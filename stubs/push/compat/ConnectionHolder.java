// Stand-in for the MiPush SDK's connection holder: the shared instance and its enabled flag.
package push.compat;

public class ConnectionHolder {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Holder {
        public static ConnectionHolder instance = new ConnectionHolder();
    }
}
