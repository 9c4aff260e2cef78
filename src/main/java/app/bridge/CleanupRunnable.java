package app.bridge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telecom.DisconnectCause;
import android.util.Log;

import callbacks.Registry;

import com.valsaza.webrtc.audio.AudioSwitchManager;
import com.callenix.app.notifications.actions.DeclineCallReceiver;
import com.callenix.app.notifications.calls.CallConnection;
import com.callenix.app.notifications.calls.X2ConnectionService;

import app.media.AppLog;
import core.MediaTask;
import core.SurfaceRequest;

import encoder.VideoEncoder;

import internal.Observer;

import java.util.LinkedHashSet;

import org.webrtc.VideoFileRenderer;

import storage.PrefsStore;

/**
 * Runnable that runs one of several tasks, chosen by {@code kind}, on the captured
 * {@code payload}.
 */
public final class CleanupRunnable implements Runnable {
  /**
   * Selects the task in run(): 0 retries encoder setup, 1 is the call watchdog, 2 to 7 forward to
   * the payload, and any other value saves a PrefsStore.
   */
  public final int kind;
  public final Object payload;

  public CleanupRunnable(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    switch (kind) {
      case 0 -> {
        Recorder.RetryState retryState = ((EncoderSetupCallback) payload).retryState;
        // A retry cancelled after it was scheduled does nothing. Otherwise setup waits for the
        // source future and then runs on the recorder's sequential executor.
        if (!retryState.cancelled) {
          AppLog.debug("Recorder", "Retry setupVideo #" + retryState.retryCount);
          SurfaceRequest surfaceRequest = retryState.surfaceRequest;
          retryState.recorder.getSourceFuture().addListener(
              new VideoSetupRunnable(retryState, surfaceRequest, retryState.timebase, 0),
              retryState.recorder.sequentialExecutor);
        }
      }
      case 1 -> {
        final CallConnection self = (CallConnection) payload;
        int state = self.getState();
        // States 0 to 3 mean the call has not been resolved yet.
        boolean armed = state == 0
            || state == 1
            || state == 2
            || state == 3;
        // The break leaves the switch, so a call already resolved is left untouched.
        if (!armed) {
          Log.d("X2Connection",
              "watchdog no-op: callId=" + self.callId + " state=" + state + " (already resolved)");
          break;
        }
        Log.w("X2Connection",
            "watchdog firing: callId=" + self.callId +
            " stuck state=" + state + " \u2014 forcing disconnect (MISSED)");
        // The decline is tried first, but any Throwable from it is only logged. This way the
        // disconnect, destroy and map removal below always run.
        Throwable failure = null;
        try {
          Intent declineIntent = new Intent();
          declineIntent.setAction("com.callenix.app.ACTION_CALL_DECLINE");
          declineIntent.putExtra("call_id", self.callId);
          new DeclineCallReceiver().onReceive(self.context, declineIntent);
        } catch (Throwable e) {
          failure = e;
        }
        if (failure != null) {
          Log.w("X2Connection",
              "watchdog decline bridge failed for " + self.callId + ": " + failure.getMessage());
        }
        self.setDisconnected(new DisconnectCause(DisconnectCause.MISSED));
        self.destroy();
        // connections is guarded by its own monitor, so removal must hold that lock.
        synchronized (X2ConnectionService.connections) {
          X2ConnectionService.connections.remove(self.callId);
        }
      }
      case 2 -> ((MediaTask) payload).runPending();
      case 3 -> AudioSwitchManager.d((AudioSwitchManager) payload);
      case 4 -> {
        VideoEncoder encoder = (VideoEncoder) payload;
        // This compares the encoder state's ordinal, so reordering that enum's constants changes
        // which branch runs.
        switch (encoder.state.ordinal()) {
          case 1 -> encoder.handleStart();
          case 6, 8 -> throw new IllegalStateException("Encoder is released");
          default -> { /* no-op */ }
        }
      }
      case 5 -> VideoFileRenderer.b((VideoFileRenderer) payload);
      case 6 -> ((Registry.Entry) payload).fire();
      case 7 -> {
        for (Observer observer : (LinkedHashSet<Observer>) payload) {
          observer.getCallback().onClosed(observer);
        }
      }
      default -> {
        PrefsStore store = (PrefsStore) payload;
        // The items lock is held so the list cannot change while it is joined. commit() writes
        // synchronously. Items "a", "b" with separator "," give "a,b,".
        synchronized (store.items) {
          SharedPreferences.Editor editor = store.preferences.edit();
          String key = store.key;
          // Every item is followed by the separator, the last one too.
          StringBuilder builder = new StringBuilder();
          for (String item : store.items) {
            builder.append(item);
            builder.append(store.separator);
          }
          editor.putString(key, builder.toString()).commit();
        }
      }
    }
  }
}
