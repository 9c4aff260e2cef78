package app.codec;

import android.util.Log;
import f9.Logger;

public final class ZoomCallback {
  public final AutoZoomOwner zoomOwner;
  public final EventType zoomTarget;
  public final float startZoom;
  public final float targetZoom;
  public final NormalizedRect cameraState;

  /**
   * cameraState comes before targetZoom here, which is the reverse of the field order.
   */
  public ZoomCallback(
      final AutoZoomOwner zoomOwner,
      final EventType zoomTarget,
      final float startZoom,
      final NormalizedRect cameraState,
      final float targetZoom) {
    this.zoomOwner = zoomOwner;
    this.zoomTarget = zoomTarget;
    this.startZoom = startZoom;
    this.cameraState = cameraState;
    this.targetZoom = targetZoom;
  }

  /**
   * Logs a warning for the failed zoom and clears the owner's zoom flag.
   *
   * @param ex the reason why the zoom failed.
   */
  public final void onZoomFailed(final Throwable ex) {
    Logger logger = AutoZoomOwner.logger;
    String message = "Unable to set zoom to " + targetZoom;
    // Level 5 is Log.WARN. The check uses the logger's tag while the write uses the fixed tag
    // "AutoZoom".
    if (Log.isLoggable(logger.tag, 5)) {
      Log.w("AutoZoom", logger.formatMessage(message), ex);
    }
    // The flag is cleared whether or not the warning was logged.
    zoomOwner.zooming.set(false);
  }
}
