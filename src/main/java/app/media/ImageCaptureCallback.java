package app.media;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

/**
 * Forwards the outcome of a surface future to a completer; a cancellation is reported with the operation name.
 */
public final class ImageCaptureCallback implements n0.c_2 {
  public final ListenableFuture deferred;
  public final CallbackToFutureAdapter.Completer completer;
  public final String operationName;

  public ImageCaptureCallback(ListenableFuture deferred, CallbackToFutureAdapter.Completer completer,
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
    // such as "Capture cancelled."; any other failure sets the completer to null.
    if (t instanceof CancellationException) {
      Preconditions.checkState(
          completer.setException(new c0.b2_2.b_2(
              operationName + " cancelled.", t)), null);
    } else {
      completer.set(null);
    }
  }
}
