// Stand-in for a camera library's combination of surface configurations.
package core;

import java.util.ArrayList;
import java.util.List;

public class ConfigCombination {
    public final List<ConfigEntry> entries = new ArrayList<>();

    public boolean add(ConfigEntry entry) {
        return entries.add(entry);
    }
}
