package app.codec;

import android.os.SystemClock;

import app.common.WorkerExecutor;

import support.Callback;

/**
 * Adds one detection's latency to the logger's samples for its event kind, under the detection's
 * settings; when the kind is due for a log, a StatsTask summarises and logs the samples.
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
        long now = SystemClock.elapsedRealtime();
        synchronized (logger) {
            SampleStore samples = (SampleStore) logger.eventCounts.get(type);
            if (samples == null) {
                samples = new SampleStore();
                logger.eventCounts.put(type, samples);
            }
            samples.add(state, latencyMs);
            if (!logger.isLogDue(type, now)) {
                return;
            }
            logger.lastLogTimes.put(type, now);
        }
        WorkerExecutor.INSTANCE.execute(new StatsTask(logger, type, engine));
    }
}
