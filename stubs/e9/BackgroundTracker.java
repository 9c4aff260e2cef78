// Plain stand-in for Play services' background detector (obfuscated e9; the served one keeps its state
// private): whether the app is in the background.
package e9;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTracker {
    public static final BackgroundTracker instance = new BackgroundTracker();
    public final AtomicBoolean inBackground = new AtomicBoolean();
}
