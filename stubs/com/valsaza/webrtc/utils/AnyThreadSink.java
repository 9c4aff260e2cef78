// Stand-in for the flutter_webrtc plugin's AnyThreadSink (renamed package com.valsaza.webrtc.utils):
// an EventSink that may be fed from any thread and hands events to Dart on the main thread.
package com.valsaza.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

public final class AnyThreadSink implements EventChannel.EventSink {
  private final EventChannel.EventSink eventSink;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public AnyThreadSink(EventChannel.EventSink eventSink) {
    this.eventSink = eventSink;
  }

  @Override
  public void success(Object event) {
    post(new c_2(0, this, event));
  }

  @Override
  public void error(String code, String message, Object details) {
    post(new d_2(this, code, message, details, 0));
  }

  @Override
  public void endOfStream() {
    post(new b_2(0, eventSink));
  }

  /** The event hop's body, run by {@link c_2} kind 0 on the main thread. */
  public static void a(AnyThreadSink self, Object event) {
    self.eventSink.success(event);
  }

  /** The error hop's body, run by {@link d_2} kind 0 on the main thread. */
  public static void b(AnyThreadSink self, String code, String message, Object details) {
    self.eventSink.error(code, message, details);
  }

  private void post(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }
}
