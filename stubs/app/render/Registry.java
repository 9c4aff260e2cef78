// Stand-in for a camera library's registry of request listeners.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    public final Map<Object, Object> listeners = new HashMap<>();
}
