/*
 * Groups latency samples by a detection-settings key, keeping keys in first-insertion order. All
 * methods synchronize on the store, and readers get copies, so later adds do not change what they
 * hold.
 */
package app.codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The latency samples of one event kind, listed per detection settings.
 */
public final class SampleStore {
    private final LinkedHashMap<Object, ArrayList<Long>> samples = new LinkedHashMap<>();

    public synchronized void add(Object state, long sample) {
        samples.computeIfAbsent(state, k -> new ArrayList<>()).add(sample);
    }

    public synchronized Set<Object> keys() {
        return new java.util.LinkedHashSet<>(samples.keySet());
    }

    public synchronized List<Long> valuesOf(Object state) {
        ArrayList<Long> values = samples.get(state);
        // An unknown key yields a new empty list rather than null.
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }
}
