// Plain stand-in for CameraX's focus/exposure control (obfuscated v): no camera device runs here, so an
// exposure request is answered at once with the current exposure index, and a focus request keeps its
// regions, completers and timers on this object.
package v;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.media.FocusResult;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class FocusControl {
  public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];

  public int exposureIndex;
  public boolean active;
  public final CameraControl control = new CameraControl();
  public final m0.CameraExecutor executor = new m0.CameraExecutor();
  public Rational previewAspectRatio;
  public Object captureListener;
  public Object scanListener;
  public CallbackToFutureAdapter.Completer<FocusResult> focusCompleter;
  public CallbackToFutureAdapter.Completer<Void> cancelCompleter;
  public ScheduledFuture<?> autoCancelFuture;
  public ScheduledFuture<?> focusTimeoutFuture;
  public MeteringRectangle[] afRectangles = EMPTY_RECTANGLES;
  public MeteringRectangle[] aeRectangles = EMPTY_RECTANGLES;
  public MeteringRectangle[] awbRectangles = EMPTY_RECTANGLES;
  public boolean autoFocusing;
  public boolean focusDone;
  public boolean focusSuccess;
  public int focusAttempts;
  public long sessionCounter;
  public int autoFocusTriggers;

  public void handleRequest(CallbackToFutureAdapter.Completer<Integer> completer) {
    completer.set(exposureIndex);
  }

  public void triggerAutoFocus(boolean start) {
    if (start) autoFocusTriggers++;
  }

  /** Up to maxRegions regions, a tenth of the crop each, around the normalized points (mode is the 3A kind). */
  public List<MeteringRectangle> toMeteringRectangles(List<PointF> points, int maxRegions, Rational ratio, Rect crop, int mode) {
    List<MeteringRectangle> rects = new ArrayList<>();
    int w = crop.width() / 10, h = crop.height() / 10;
    for (PointF p : points) {
      if (rects.size() >= maxRegions) break;
      int x = crop.left + (int) (p.x * crop.width()), y = crop.top + (int) (p.y * crop.height());
      rects.add(new MeteringRectangle(Math.max(crop.left, x - w / 2), Math.max(crop.top, y - h / 2), w, h, 1000));
    }
    return rects;
  }
}
