/*
 * A Runnable that turns the latency samples stored for one EventType into one encoded record per
 * ConfigState and hands each record to an EventTask on TaskExecutor.INSTANCE. For each state it
 * computes the mean and five percentiles, packs them with the sample count and the state into an
 * ExtendedConfig on a fresh RecordBuilder, and queues the task. The key is removed from the
 * owner's eventCounts map once every state has been queued.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collections;
import barcode.BarcodeDetectorEngine;
import support.Callback;
import tasks.TaskExecutor;

public final class StatsTask implements Runnable {
    public final EventType key;
    public final Callback config;

    public final BarcodeDetectorImpl owner;

    public StatsTask(BarcodeDetectorImpl barcodeDetectorImpl, EventType key, Callback config) {
        this.owner = barcodeDetectorImpl;
        this.key = key;
        this.config = config;

    }

    @Override
    public final void run() {

        // With no samples stored under key, nothing is queued and nothing is removed.
        SampleStore samples = (SampleStore) this.owner.eventCounts.get(key);
        if (samples != null) {


            for (Object state : samples.keys()) {
                ArrayList arrayList = new ArrayList(samples.valuesOf(state));
                // Sorting a copy gives the percentile calls ordered values without touching the
                // store. For example, samples 30, 10 and 20 become 10, 20, 30, giving a total of
                // 60 and a mean of 20.
                Collections.sort(arrayList);
                LatencyStats latencyStats = new LatencyStats();
                int sampleCount = arrayList.size();
                long total = 0;
                int i = 0;
                while (i < sampleCount) {
                    Object value = arrayList.get(i);
                    i++;
                    total += (Long) value;
                }
                // Masking with Long.MAX_VALUE clears the sign bit, so every stored statistic is
                // non-negative. Integer division truncates, so samples 10 and 21 give a mean of
                // 15, and a state with no samples would throw ArithmeticException here.
                latencyStats.mean = total / arrayList.size() & Long.MAX_VALUE;
                latencyStats.max = BarcodeDetectorImpl.percentile(arrayList, 100.0d) & Long.MAX_VALUE;
                latencyStats.p75 = BarcodeDetectorImpl.percentile(arrayList, 75.0d) & Long.MAX_VALUE;
                latencyStats.median = BarcodeDetectorImpl.percentile(arrayList, 50.0d) & Long.MAX_VALUE;
                latencyStats.p25 = BarcodeDetectorImpl.percentile(arrayList, 25.0d) & Long.MAX_VALUE;
                latencyStats.min = BarcodeDetectorImpl.percentile(arrayList, 0.0d) & Long.MAX_VALUE;
                final LatencyRecord latencyRecord = new LatencyRecord(latencyStats);
                int size = arrayList.size();
                // The record type follows the owner's engine setting: the thick model gives
                // TYPE_THICK, and anything else gives TYPE_THIN.
                boolean thick = ((BarcodeDetectorEngine) this.config.engine).useThickModel;
                ConfigState configState = (ConfigState) state;
                final RecordBuilder recordBuilder = new RecordBuilder();
                recordBuilder.type = thick ? ContainerType.TYPE_THICK : ContainerType.TYPE_THIN;

                ResultHolder histogramBuilder = new ResultHolder();
                // The sample count is masked with Integer.MAX_VALUE, matching the non-negative
                // statistics above.
                histogramBuilder.size = (size & Integer.MAX_VALUE);
                histogramBuilder.header = configState;
                histogramBuilder.payload = latencyRecord;
                recordBuilder.histogram = new ExtendedConfig(histogramBuilder);


                ByteEncoder encoder = new ByteEncoder(recordBuilder, 0);



                // The model name is read here, on the running thread, and is passed into the
                // queued task.
                final String modelName = this.owner.getModelName();
                TaskExecutor.INSTANCE.execute(new EventTask(this.owner, encoder, this.key, modelName));
            }
            // Removal comes after the loop, so the task for every state is queued before the
            // samples under key are dropped.
            this.owner.eventCounts.remove(this.key);
        }
    }
}
