// Stand-in for Play services' LibraryVersion: a library's version from its properties resource,
// "UNKNOWN" when it has none.
package app.version;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class VersionLookup {
    public static final VersionLookup INSTANCE = new VersionLookup();
    private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();

    public String lookup(String library) {
        return versions.computeIfAbsent(library, name -> {
            Properties props = new Properties();
            try (InputStream in = VersionLookup.class.getResourceAsStream("/" + name + ".properties")) {
                if (in != null) {
                    props.load(in);
                }
            } catch (java.io.IOException ignored) {
            }
            return props.getProperty("version", "UNKNOWN");
        });
    }
}
