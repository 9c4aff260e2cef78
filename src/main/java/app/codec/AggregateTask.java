package app.codec;

import support.Callback;

/**
 * Adds one detection's latency to the logger's samples for its event kind, under the detection's
 * settings.
 */
public final class AggregateTask implements Runnable {
    public final BarcodeDetectorImpl logger;
    public final EventType type;
    public final ConfigState state;
    public final long latencyMs;
    public final Callback engine;

    public AggregateTask(BarcodeDetectorImpl logger, EventType type, ConfigState state, long latencyMs, Callback engine) {
        this.logger = logger;
        this.type = type;
        this.state = state;
        this.latencyMs = latencyMs;
        this.engine = engine;
    }

    @Override
    public void run() {
        synchronized (logger.eventCounts) {
            java.util.HashMap samples = (java.util.HashMap) logger.eventCounts.computeIfAbsent(type, k -> new java.util.HashMap());
            ((java.util.List) samples.computeIfAbsent(state, k -> new java.util.ArrayList())).add(latencyMs);
        }
    }
}
