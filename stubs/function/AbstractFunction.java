// Stand-in for ML Kit's lazy instance map (com.google.mlkit:common LazyInstanceMap): apply builds
// the value for a key once, get hands back the cached one.
package function;

import java.util.HashMap;

public abstract class AbstractFunction {
    private final HashMap<Object, Object> instances;

    public AbstractFunction(int initialCapacity) {
        this.instances = new HashMap<>(initialCapacity);
    }

    public abstract Object apply(Object key);

    public Object get(Object key) {
        synchronized (instances) {
            Object value = instances.get(key);
            if (value == null) {
                value = apply(key);
                instances.put(key, value);
            }
            return value;
        }
    }
}
