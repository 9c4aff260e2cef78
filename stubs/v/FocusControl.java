// Plain stand-in for CameraX's focus/exposure control (obfuscated v): no camera device runs here, so a
// request is answered at once with the current exposure index.
package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FocusControl {
  /** The camera's executor its requests run on. */
  public java.util.concurrent.Executor executor = Runnable::run;
  public int exposureIndex;

  public void handleRequest(CallbackToFutureAdapter.Completer<Integer> completer) {
    completer.set(exposureIndex);
  }
}
