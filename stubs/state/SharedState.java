// Stand-in for the camera library's shared state: the settings sessions start with.
package state;

import session.Settings;

public final class SharedState {
    public static Settings settings = new Settings();

    private SharedState() {
    }
}
