package control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import usecase.ZoomRequest;

/**
 * Stand-in for CameraX's zoom control (CameraX is served by no registry here): on its executor,
 * perform applies the requested zoom ratio and completes the request.
 */
public final class RunnableTask {
    public final Executor executor;
    public float zoomRatio = 1f;

    public RunnableTask(Executor executor) {
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    public void perform(CallbackToFutureAdapter.Completer completer, ZoomRequest request) {
        zoomRatio = request.ratio;
        completer.set(null);
    }
}
