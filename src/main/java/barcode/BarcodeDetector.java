/*
 * Wraps a BarcodeDetectorEngine as the detector callers use: it runs detection on a given executor
 * and, when the options carry zoom settings, drives an AutoZoomOwner alongside it. The constructor
 * starts the zoom controller's periodic task and logs a creation event on the background executor.
 * attach checks the image and hands detection to the inherited task runner, then maps every
 * outcome through ResultMapper. close stops zoom before closing the base detector.
 */
package barcode;

import android.content.Context;

import app.codec.AutoZoomOwner;
import app.codec.BarcodeDetectorImpl;
import app.codec.ByteEncoder;
import app.codec.ContainerType;
import app.codec.DefaultZoomPolicy;
import app.codec.EventTask;
import app.codec.EventType;
import app.codec.RecordBuilder;
import app.codec.SessionConfig;
import app.codec.SessionConfigBuilder;
import app.codec.WrappedValue;
import app.codec.ZoomConfig;
import app.image.CacheKey;
import app.image.ImageSession;
import app.image.ScaledSize;

import zoom.ScaleCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.common.Feature;

import com.xiaomi.push.service.ResultMapper;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import support.Callback;

import errors.MlKitException;

import mlkit.BackgroundExecutor;
import mlkit.Features;
import mlkit.MlKitContext;

import push.compat.TaskRunner;

import input.InputImage;

import vision.AbstractDetector;
import vision.DetectTask;

public final class BarcodeDetector extends AbstractDetector implements ImageSession {
    public static final CacheKey defaultOptions = new CacheKey(0, null);
    public final CacheKey options;
    /**
     * Null when the options have no zoom config; close checks for null before touching it.
     */
    public final AutoZoomOwner zoomController;
    /**
     * Cached at construction. It decides which feature set getOptionalFeatures reports and whether
     * the creation record names the thick or thin container.
     */
    public final boolean dynamiteAvailable;
    public boolean autoZoom;
    public int pendingCount;

    public BarcodeDetector(CacheKey options, BarcodeDetectorEngine backend, Executor executor, BarcodeDetectorImpl logger, MlKitContext context) {
        super(backend, executor);
        AutoZoomOwner zoomController = null;
        ScaledSize config = options.config;

        // Auto zoom is only set up when zoom options are given
        if (config != null) {
            Context appContext = context.getContext();
            String pkg = context.getContext().getPackageName();

            // The controller gets the app context, default zoom config and package name. Callback
            // and policy are assigned before the periodic task is scheduled below.
            zoomController = new AutoZoomOwner(appContext, ZoomConfig.defaults, pkg);
            ScaleCallback callback = new ScaleCallback(config);
            DefaultZoomPolicy policy = DefaultZoomPolicy.INSTANCE;

            zoomController.callback = callback;
            zoomController.policy = policy;

            // Only scales of at least 1.0 become the target; a smaller configured scale leaves the
            // controller's target as it was.
            float desiredScale = config.scale;
            if (desiredScale >= 1.0f) {
                synchronized (zoomController.lock) {
                    if (desiredScale >= 1.0f) {
                        zoomController.targetScale = desiredScale;
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
            }

            // States 2 and 4 are skipped. This block sets 2 once it has started the controller,
            // and close sets 4 after shutting the executor down, so a started or closed controller
            // is not scheduled again.
            synchronized (zoomController.lock) {
                int currentState = zoomController.state;
                if (currentState != 2 && currentState != 4) {
                    zoomController.prepare(true);

                    ScheduledExecutorService service = zoomController.executor;
                    TaskRunner runner = new TaskRunner(1, zoomController);

                    // The runner first fires after 500 ms, then waits 500 ms after each run ends
                    // before the next.
                    long intervalMs = 500L;
                    zoomController.scheduledTask = service.scheduleWithFixedDelay(runner, intervalMs, intervalMs, TimeUnit.MILLISECONDS);

                    // State 1 starts a new session with a fresh random id and start time and
                    // reports a start event; any other state reaches here as a resume. Both
                    // reports pass the current zoom ratio as both values.
                    if (zoomController.state == 1) {
                        zoomController.sessionId = UUID.randomUUID().toString();
                        zoomController.sessionStart = zoomController.clock.now();
                        zoomController.paused = false;

                        EventType event = EventType.SCANNER_AUTO_ZOOM_START;
                        float currentScale = zoomController.zoomRatio;
                        zoomController.report(event, currentScale, currentScale, null);
                    } else {
                        EventType event = EventType.SCANNER_AUTO_ZOOM_RESUME;
                        float currentScale = zoomController.zoomRatio;
                        zoomController.report(event, currentScale, currentScale, null);
                    }

                    zoomController.state = 2;
                }
            }
        }

        this.options = options;
        // BarcodeUtils caches this result after its first call, so every detector sees the same
        // answer.
        boolean available = BarcodeUtils.isDynamiteModuleAvailable();
        this.dynamiteAvailable = available;

        // The creation record carries the requested formats and the container type. It is sent off
        // the calling thread through the background executor.
        WrappedValue formats = BarcodeUtils.buildFormatList(options);
        SessionConfigBuilder sessionBuilder = new SessionConfigBuilder();
        sessionBuilder.wrapped = formats;
        SessionConfig sessionConfig = new SessionConfig(sessionBuilder);

        RecordBuilder modelBuilder = new RecordBuilder();
        ContainerType container = available ? ContainerType.TYPE_THICK : ContainerType.TYPE_THIN;
        modelBuilder.type = container;
        modelBuilder.sampling = sessionConfig;

        ByteEncoder encoded = new ByteEncoder(modelBuilder, 1);
        EventType createEvent = EventType.ON_DEVICE_BARCODE_CREATE;
        String tag = logger.getModelName();
        BackgroundExecutor.INSTANCE.execute(new EventTask(logger, encoded, createEvent, tag));

        // Assigned last; it stays null when no zoom config was given.
        this.zoomController = zoomController;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        // When the module is absent, each call returns a fresh one-element array.
        return this.dynamiteAvailable ? Features.dynamiteFeatures : new Feature[]{Features.defaultFeature};
    }

    @Override
    public final synchronized void close() {
        // setActive is called first with the autoZoom flag. Then, under the controller's lock, the
        // controller is deactivated, its executor shut down and its state set to 4. The state
        // check makes a repeated close skip the shutdown.
        AutoZoomOwner zoomController = this.zoomController;
        if (zoomController != null) {
            zoomController.setActive(this.autoZoom);
            AutoZoomOwner controller = this.zoomController;
            synchronized (controller.lock) {
                if (controller.state != 4) {
                    controller.setActive(false);
                    controller.executor.shutdown();
                    controller.state = 4;
                }
            }
        }
        // The base close runs whether or not a zoom controller exists.
        super.close();
    }

    @Override
    public final Task attach(InputImage image) {
        Task task;
        // A closed detector yields a task already failed with code 14. An image under 32 pixels in
        // either dimension, such as 640x20, yields a task already failed with code 3. Neither case
        // throws.
        synchronized (this) {
            if (this.closed.get()) {
                task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (image.width >= 32 && image.height >= 32) {
                task = this.taskRunner.runTask(this.executor, new DetectTask(this, image), (Callback) this.callbacks.defaultCallback);
            } else {
                task = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
        }

        // Width and height pass to ResultMapper, so every task, failed ones included, goes through
        // the same continuation.
        int width = image.width;
        int height = image.height;
        return (Task) task.continueWith(new ResultMapper(this, width, height));
    }
}
