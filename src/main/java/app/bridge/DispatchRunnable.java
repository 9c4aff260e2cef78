package app.bridge;

import analytics.MetricsListener;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.PlaybackStateEvent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.ViewGroup;

import audio.AudioEventTask;
import audio.AudioOutput;

import audiomanager.AudioManagerHolder;

import bridge.ResultCallback;
import bridge.ResultSender;

import io.flutter.plugin.common.EventChannel;

import checks.Preconditions;

import com.valsaza.webrtc.MethodCallHandlerImpl;
import com.valsaza.webrtc.utils.AnyThreadResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.callenix.app.MainActivity;
import com.callenix.app.notifications.actions.CallActions;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import core.IndexedRunnable;
import core.SurfaceRequest;
import app.core.SurfaceResult;

import camera.DeferrableSurface;
import coreimpl.SurfaceUsage;

import coreutils.Threads;

import effects.EffectsController;

import futures.ChainedFuture;

import imagecapture.CaptureCallback;
import imagecapture.CaptureRequest;
import imagecapture.TakePictureTask;

import internal.CameraStateHolder;
import internal.SessionConfigurator;
import pigeon2.TopicTask;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import mediacommon.Condition;
import mediacommon.ConnectivityMonitor;
import mediacommon.HandlerTask;

import playback.Event;
import playback.PlayerCore;

import playbackevents.EventDispatcher;

import results.OperationResult;

import sessioncallbacks.SessionStateCallbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Runnable that runs one of several tasks, chosen by {@code kind}, on the captured
 * {@code target} and {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Selects the task in run(). target and argument are cast to the types that kind expects, so a
   * mismatched pair throws ClassCastException.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  public DispatchRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0 -> ((Recorder) target).onRecordingSubmitted((Recorder.Recording) argument);
      case 1 -> {
        final ConnectivityMonitor self = (ConnectivityMonitor) target;
        final Context context = (Context) argument;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each run registers a new receiver, so running this twice with one context registers two.
        context.registerReceiver(self.new ConnectivityReceiver(), intentFilter);
      }
      case 2 -> {
        final EventDispatcher.Callback self = (EventDispatcher.Callback) target;
        final Event event = (Event) argument;
        // The empty block waits until no other thread holds the event's monitor. It also makes
        // that thread's writes visible before dispatching.
        synchronized (event) {}
        self.dispatcher.dispatch(event);
      }
      case 3 -> ((SurfaceRequest.ResultTask) target).deliver((SurfaceResult) argument);
      case 4 -> MethodCallHandlerImpl.f((MethodCallHandlerImpl) target, (AnyThreadResult) argument);
      case 5 -> {
        final ChainedFuture self = (ChainedFuture) target;
        final ResultCallback emitter = (ResultCallback) argument;
        try {
          // get() blocks until the chained future completes. Interruption or a failed future is
          // sent as an error instead of a result.
          ResultSender.sendSuccess((OperationResult) self.get(), emitter);
        } catch (InterruptedException | ExecutionException e) {
          ResultSender.sendError(e, emitter);
        }
      }
      case 6 -> MetricsListener.reportPlaybackState((MetricsListener) target, (PlaybackStateEvent) argument);
      case 7 -> {
        final AudioEventTask self = (AudioEventTask) target;
        final Preconditions arg = (Preconditions) argument;
        PlayerCore.Listener listener = self.listener;
        listener.player.analytics.onStateReported(arg);
      }
      case 8 -> {
        final AudioOutput.RoutingListener self = (AudioOutput.RoutingListener) target;
        final AudioRouting routing = (AudioRouting) argument;
        AudioDeviceInfo device = routing.getRoutedDevice();
        // getRoutedDevice() returns null while nothing is routed, and then nothing is posted.
        // Otherwise the device is handled on self.handler's thread.
        if (device != null) {
          self.handler.post(new IndexedRunnable(4, self, device));
        }
      }
      case 9 -> {
        final Map call = (Map) target;
        final TaskCompletionSource result = (TaskCompletionSource) argument;
        // Any exception, including a missing "topic" entry, fails the result source instead of
        // escaping. await blocks until the subscription task finishes.
        try {
          FirebaseMessaging messaging = FirebaseMessaging.d();
          String topic = Objects.requireNonNull((String) call.get("topic"));
          Tasks.await(messaging.i.onSuccessTask(new TopicTask(29, topic)));
          result.setResult(null);
        } catch (Exception e) {
          result.setException(e);
        }
      }
      case 10 -> {
        final TakePictureTask self = (TakePictureTask) target;
        final androidx.camera.core.e_2 image = (androidx.camera.core.e_2) argument;
        CaptureCallback callback = self.callback;
        // Must run on the main thread. When the callback was aborted, the image is closed here
        // because nobody else will receive it.
        Threads.checkMainThread();
        if (callback.aborted) {
          image.close();
        } else {
          // The image may be delivered only after the capture completer is done. After that the
          // image goes to the capture's own executor.
          Preconditions.checkState("onImageCaptured() must be called before onFinalResult()",
              callback.captureCompleter.future.isDone());
          callback.markCompleted();
          CaptureRequest capture = callback.request;
          capture.getExecutor().execute(new HandlerTask(3, capture, image));
        }
      }
      case 11 -> {
        final ViewGroup container = (ViewGroup) target;
        final EffectsController.AnimationEndRunnable endRunnable =
            (EffectsController.AnimationEndRunnable) argument;
        container.endViewTransition(endRunnable.operation.view);
        endRunnable.operation.owner.complete(endRunnable);
      }
      case 12 -> {
        final CameraStateHolder self = (CameraStateHolder) target;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
        completer.set(self.state);
      }
      case 13 -> {
        final SessionConfigurator self = (SessionConfigurator) target;
        final DeferrableSurface surface = (DeferrableSurface) argument;
        SurfaceUsage.releaseAll(self.surfaces);
        // The configurator's surfaces are released first. The extra surface is optional and
        // released only when given.
        if (surface != null) {
          surface.release();
        }
      }
      case 14 -> {
        final MainActivity self = (MainActivity) target;
        final Map data = (Map) argument;
        try {
          EventChannel.EventSink sink = self.sseEventSink;
          // The sink is null while Flutter is not listening, and the event is then dropped. Send
          // failures are logged and not rethrown.
          if (sink != null) {
            sink.success(data);
          }
        } catch (Exception e) {
          Log.e("MainActivity", "Failed to send SSE event to Flutter", e);
        }
      }
      case 15 -> MainActivity.postCallEvent((MainActivity) target,
          (CallActions.CallActionEvent) argument);
      case 16 -> {
        final SessionStateCallbacks.Adapter self = (SessionStateCallbacks.Adapter) target;
        final CameraCaptureSession session = (CameraCaptureSession) argument;
        self.callback.onReady(session);
      }
      default -> {
        final Context context = (Context) target;
        final Condition self = (Condition) argument;
        // Any other kind: the AudioManager is stored before the condition opens, so threads
        // waiting on it see the instance already set.
        AudioManagerHolder.instance = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        self.open();
      }
    }
  }
}
