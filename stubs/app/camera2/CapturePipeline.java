// Plain stand-in for CameraX's capture pipeline: a task's camera control, scheduler and timeout, and the capture
// result listener whose future a check completes.
package app.camera2;

import app.media.CameraControl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class CapturePipeline {
    public static class PipelineTask {
        public long timeoutNanos;
        public ScheduledExecutorService scheduler;
        public CameraControl cameraControl = new CameraControl();
    }

    public static final class ResultListener {
        public final Object check;
        public final FutureHolder future = new FutureHolder();

        public ResultListener(Object check) {
            this.check = check;
        }
    }

    public static final class FutureHolder {
        public final androidx.concurrent.futures.ResolvableFuture<Object> delegate = androidx.concurrent.futures.ResolvableFuture.create();
    }
}
