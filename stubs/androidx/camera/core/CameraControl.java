/** Plain stand-in for CameraX's CameraControl: f sets the zoom ratio (no camera runs here). */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> f(float ratio);
}
