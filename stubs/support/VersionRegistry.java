// Stand-in for Play services' LibraryVersion under the name the older logger uses; hands on to app.version.VersionLookup.
package support;

import app.version.VersionLookup;

public final class VersionRegistry {
    public static final VersionRegistry INSTANCE = new VersionRegistry();

    public String lookup(String library) {
        return VersionLookup.INSTANCE.lookup(library);
    }
}
