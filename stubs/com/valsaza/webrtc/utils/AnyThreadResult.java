// Stand-in for the flutter_webrtc plugin's AnyThreadResult (renamed package com.valsaza.webrtc.utils):
// a MethodChannel.Result that may be answered from any thread and answers Dart on the main thread.
package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

public final class AnyThreadResult implements MethodChannel.Result {
  private final MethodChannel.Result result;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public AnyThreadResult(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public void success(Object value) {
    post(() -> result.success(value));
  }

  @Override
  public void error(String code, String message, Object details) {
    post(new a_2(this, code, message, details, 0));
  }

  @Override
  public void notImplemented() {
    post(result::notImplemented);
  }

  /** The error hop's body, run by {@link a_2} kind 0 on the main thread. */
  public static void a(AnyThreadResult self, String code, String message, Object details) {
    self.result.error(code, message, details);
  }

  private void post(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }
}
