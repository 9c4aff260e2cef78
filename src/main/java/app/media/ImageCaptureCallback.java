package app.media;

import android.view.Surface;

import java.util.concurrent.CancellationException;

/**
 * Forwards the outcome of a surface future to a completer; a cancellation is reported with the operation name.
 */
public final class ImageCaptureCallback implements n0.c_2 {
  public final ia.q_2 deferred;
  public final m1.b_2.a_2 completer;
  public final String operationName;

  public ImageCaptureCallback(ia.q_2 deferred, m1.b_2.a_2 completer,
                                    String operationName) {
    this.deferred = deferred;
    this.completer = completer;
    this.operationName = operationName;
  }

  @Override
  public final void a(Object result) {
    final Surface surface = (Surface) result;
    // The surface is not used; only the deferred and completer are passed on.
    n0.i_2.g(deferred, completer);
  }

  @Override
  public final void c(Throwable t) {
    // A cancellation becomes an exception whose message is the operation name plus " cancelled.",
    // such as "Capture cancelled."; any other failure passes null to completer.b.
    if (t instanceof CancellationException) {
      ag.f_2.p(
          null,
          completer.c(new c0.b2_2.b_2(
              operationName + " cancelled.", t)));
    } else {
      completer.b(null);
    }
  }
}
