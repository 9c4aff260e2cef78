/*
 * Listens for new images from an ImageReader and, while holding the monitor of the wrapper's b
 * field, hands the wrapper and callback to the executor as an a3.s0_2 task only when the wrapper's
 * c field is false. The ImageReader argument itself is never read.
 */
package app.media;

import android.media.ImageReader;

import java.util.concurrent.Executor;

/**
 * Dispatches image-available events to the callback on the executor, checking the reader wrapper's flag under its lock.
 */
public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final c0.b_2 wrapper;
    public final Executor executor;
    public final androidx.camera.core.b_2.a_2 callback;

    public ImageAvailableDispatcher(c0.b_2 wrapper, Executor executor,
                              androidx.camera.core.b_2.a_2 callback) {
        this.wrapper = wrapper;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(final ImageReader imageReader) {
        final c0.b_2 localWrapper = this.wrapper;
        final Executor localExecutor = executor;
        final androidx.camera.core.b_2.a_2 localCallback = callback;
        // The test of c and the submission run under one monitor, so other code locking the same b
        // object cannot run between them.
        synchronized (localWrapper.b) {
            if (!localWrapper.c) {
                localExecutor.execute(new a3.s0_2(2, localWrapper, localCallback));
            }
        }
    }

}
