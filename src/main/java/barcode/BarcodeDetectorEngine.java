/*
 * Runs backend detection for each image under the engine's lock and logs every attempt, whether it
 * succeeds or fails. logDetection turns the detected barcodes into format and value-type lists. It
 * logs a per-detection event and an aggregated event on the background executor, then sends a
 * throttled LogRequest through the ModelDownloadManager. The static firstRun flag starts true and
 * is cleared after the first successful detect, so only earlier calls report it as set.
 */
package barcode;

import android.content.Context;
import android.os.SystemClock;

import app.codec.ArrayBuilder;
import app.codec.ArrayCollection;
import app.codec.BarcodeFormat;
import app.codec.ConfigState;
import app.codec.EncodingState;
import app.codec.ErrorCode;
import app.codec.ImmutableArrayList;
import app.codec.EventType;
import app.codec.LastUpdateCallback;
import app.codec.ModelDownloadManager;
import app.codec.AggregateTask;
import app.codec.ValueType;
import app.codec.BarcodeDetectorImpl;
import app.codec.WrappedValue;
import app.image.CacheKey;

import common.LogEntry;
import common.LogRequest;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import support.Callback;

import mlkit.BackgroundExecutor;
import mlkit.DetectorBase;
import mlkit.DetectorInput;
import mlkit.MlKitContext;

import vision.FrameTracker;
import vision.LogOptions;

import errors.MlKitException;

import layout.ScreenLayout;

import input.InputImage;

public final class BarcodeDetectorEngine extends DetectorBase {
    /**
     * Supplied by DetectorFactory as either a ModuleDetector or a SchedulerCore.
     */
    public final DetectorBackend backend;
    public final BarcodeDetectorImpl logger;
    public final CacheKey options;
    public final FrameTracker frameTracker;
    /**
     * Its lastUpdate timestamp and client decide whether logDetection sends a report.
     */
    public final ModelDownloadManager throttler;
    public static final LogOptions defaultLogOptions;
    /**
     * Chooses event id 24302 over 24301 and the thick container over the thin one in the logged
     * records.
     */
    public boolean useThickModel;
    /**
     * Static, so one flag is shared by every engine in the process.
     */
    public static boolean firstRun;

    static {
        defaultLogOptions = LogOptions.DEFAULT;
        firstRun = true;
    }

    public BarcodeDetectorEngine(MlKitContext context, CacheKey options, DetectorBackend backend, BarcodeDetectorImpl logger) {
        this.frameTracker = new FrameTracker();

        // Both checks run before any field is assigned, so a null context or options throws before
        // anything is built.
        Preconditions.checkNotNull(context, "MlKitContext can not be null");
        Preconditions.checkNotNull(options, "BarcodeScannerOptions can not be null");
        this.options = options;
        this.backend = backend;
        this.logger = logger;
        Context androidContext = context.getContext();
        ModelDownloadManager manager = new ModelDownloadManager(androidContext);
        this.throttler = manager;
    }

    /**
     * detect calls this on success with the result list and on failure with null detections.
     * startTimeMs must come from SystemClock.elapsedRealtime for the elapsed time to be
     * meaningful.
     */
    public final void logDetection(ErrorCode errorCode, long startTimeMs, InputImage image, List detections) {
        ArrayBuilder formats = new ArrayBuilder();
        ArrayBuilder types = new ArrayBuilder();

        if (detections != null) {
            for (ScreenLayout result : (List<ScreenLayout>) detections) {
                int rawFormat = result.source.getFormat();
                // A format above 4096 or equal to 0 becomes key -1, which looks up FORMAT_UNKNOWN.
                // For example, 8192 gives FORMAT_UNKNOWN and 256 gives FORMAT_QR_CODE. Codes
                // missing from the table, such as 3, also fall back to FORMAT_UNKNOWN below.
                int key = (rawFormat > 4096 || rawFormat == 0) ? -1 : rawFormat;

                BarcodeFormat format = (BarcodeFormat) BarcodeUtils.formatsByCode.get(key);
                if (format == null) {
                    format = BarcodeFormat.FORMAT_UNKNOWN;
                }
                formats.add(format);

                int valueType = result.source.getValueType();
                // Value types missing from the table fall back to TYPE_UNKNOWN, so both lists get
                // one entry per detection.
                ValueType type = (ValueType) BarcodeUtils.typesByCode.get(valueType);
                if (type == null) {
                    type = ValueType.TYPE_UNKNOWN;
                }
                types.add(type);
            }
        }

        long elapsed = SystemClock.elapsedRealtime() - startTimeMs;

        // DetectionEvent.getResult reads the engine's options and thick flag, and the static
        // firstRun, at the time it is called rather than now.
        DetectionEvent detectionEvent = new DetectionEvent(this, elapsed, errorCode, formats, types, image);
        BarcodeDetectorImpl barcodeLogger = this.logger;
        EventType eventType = EventType.ON_DEVICE_BARCODE_DETECT;
        barcodeLogger.logEvent(detectionEvent, eventType);

        EncodingState state = new EncodingState();
        state.header = errorCode;
        // detect reads firstRun here before it clears the flag, so the first successful detection
        // still reports true.
        state.enabled = firstRun;
        WrappedValue wrappedValues = BarcodeUtils.buildFormatList(this.options);
        state.holder = wrappedValues;

        ImmutableArrayList firstBuffer = formats.build();
        state.first = firstBuffer;

        ImmutableArrayList secondBuffer = types.build();
        state.second = secondBuffer;

        ConfigState config = new ConfigState(state);
        Callback callback = new Callback(7, this);

        EventType batchEventType = EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        AggregateTask batchTask = new AggregateTask(barcodeLogger, batchEventType, config, elapsed, callback);
        BackgroundExecutor.INSTANCE.execute(batchTask);

        // The start time is rebuilt in wall-clock time by subtracting the elapsed duration. For
        // example, 120 ms elapsed at 1,000,000 ms gives a start of 999,880.
        long currentMillis = System.currentTimeMillis();
        long startTime = currentMillis - elapsed;

        int eventId;
        if (useThickModel) {
            eventId = 24302;
        } else {
            eventId = 24301;
        }

        ModelDownloadManager manager = this.throttler;
        int errorCodeValue = errorCode.getCode();

        // Synchronising on the manager keeps the lastUpdate check and the send together, one
        // thread at a time.
        synchronized (manager) {
            AtomicLong lastUpdate = manager.lastUpdate;
            long nowMillis = SystemClock.elapsedRealtime();

            // Sends at most one report every 30 minutes
            boolean shouldLog = (lastUpdate.get() == -1L) ||
                    (nowMillis - manager.lastUpdate.get() > TimeUnit.MINUTES.toMillis(30L));

            // A lastUpdate of -1 means no report has been recorded yet. This block does not write
            // lastUpdate; it gives nowMillis to the send's failure listener.
            if (shouldLog) {
                LogEntry entry = new LogEntry(eventId, errorCodeValue, 0, startTime, currentMillis, null, null, 0, -1);
                LogRequest request = new LogRequest(0, Arrays.asList(entry));

                manager.client.send(request).addOnFailureListener(new LastUpdateCallback(manager, nowMillis));
            }
        }
    }

    @Override
    public final List detect(DetectorInput input) throws MlKitException {
        InputImage image = (InputImage) input;
        ArrayList results;

        // The whole detection, logging included, holds the engine lock, so concurrent detect calls
        // on one engine run one after another.
        synchronized (this) {
            FrameTracker tracker = this.frameTracker;
            long start = SystemClock.elapsedRealtime();

            tracker.track(image);

            try {
                results = this.backend.detect(image);
                this.logDetection(ErrorCode.NO_ERROR, start, image, (List) results);

                // Cleared only after a successful detection and its logging.
                BarcodeDetectorEngine.firstRun = false;
            } catch (MlKitException exception) {
                ErrorCode error;
                // Exception code 14 is logged as MODEL_NOT_DOWNLOADED and every other code as
                // UNKNOWN_ERROR. The same exception is then rethrown to the caller.
                if (exception.code == 14) {
                    error = ErrorCode.MODEL_NOT_DOWNLOADED;
                } else {
                    error = ErrorCode.UNKNOWN_ERROR;
                }

                this.logDetection(error, start, image, null);
                throw exception;
            }
        }

        return (List) results;
    }
}
