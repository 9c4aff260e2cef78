package app.bridge;

import android.media.MediaFormat;
import android.view.Surface;

import checks.Preconditions;

import app.media.AppLog;

import encoder.EncoderConfigInfo;
import encoder.EncoderInfo;
import encoder.VideoEncoder;

import executors.SequentialExecutor;

import futures.FutureCallback;
import futures.Futures;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import push.compat.Executors2;

/**
 * Handles the result of creating the video encoder. On failure, setup is retried until the
 * retry limit of the {@link #retryState} is reached.
 */
public final class EncoderSetupCallback implements FutureCallback {
  public final Recorder.RetryState retryState;
  public final SurfaceOutput session;

  public EncoderSetupCallback(Recorder.RetryState retryState, SurfaceOutput session) {
    this.retryState = retryState;
    this.session = session;
  }

  @Override
  public void onSuccess(Object result) {
    EncoderInfo encoderInfo = (EncoderInfo) result;
    AppLog.debug("Recorder", "VideoEncoder is created. " + encoderInfo);
    // A null EncoderInfo does nothing: no encoder is attached and no state changes.
    if (encoderInfo != null) {
      // Requires that this session is still the recorder's active one and that no encoder is set
      // yet; otherwise checkState throws.
      Preconditions.checkState(null, retryState.recorder.activeSession == session);
      Preconditions.checkState(null, retryState.recorder.videoEncoder == null);

      // Obtain encoder and set up with output
      Recorder recorder = retryState.recorder;
      SurfaceOutput videoOutput = session;
      SequentialExecutor executor = recorder.sequentialExecutor;
      VideoEncoder videoEncoder = Objects.requireNonNull(videoOutput.encoder);
      recorder.videoEncoder = videoEncoder;
      EncoderConfigInfo configInfo = (EncoderConfigInfo) recorder.videoEncoder.configInfo;
      recorder.capabilities.setValue(configInfo.getCapabilities());
      MediaFormat mediaFormat = recorder.videoEncoder.mediaFormat;
      if (mediaFormat.containsKey("bitrate")) {
        mediaFormat.getInteger("bitrate");
      }
      // The encoder's surface is passed on only when the output is READY; otherwise activeSurface
      // and the update both get null.
      Surface encoderInputSurface =
          videoOutput.state != SurfaceOutput.State.READY ? null : videoOutput.surface;

      // Set the current encoder input surface
      recorder.activeSurface = encoderInputSurface;

      recorder.onSurfaceUpdated(encoderInputSurface);

      // Listen to the output session
      RecorderListener outputListener = new RecorderListener(0, recorder);

      // Executor and listener are set before the readyFuture callback is added, so they are in
      // place when SessionCallback runs.
      videoOutput.executor = executor;
      videoOutput.listener = outputListener;
      Futures.addCallback(
          Futures.wrap(videoOutput.readyFuture),
          new SessionCallback(recorder, videoOutput),
          executor);

      // Start source and video encoding
      Recorder recorder1 = retryState.recorder;
      PendingRecording pendingRecordingFinalized = null;
      boolean start = false;
      boolean pauseAfterStart = false;
      boolean pause = false;
      Recorder.Recording activeRecording = null;

      // Under the lock only decisions are recorded: start, pause, or which recording to start or
      // finalize. The calls themselves run after the lock is released.
      synchronized (recorder1.lock) {
        switch (recorder1.state.ordinal()) {
          case 0:
            recorder1.setState(Recorder.State.IDLING);
            break;
          case 1:
          case 2:
            // Ordinal 2 starts the taken recording paused. A pending recording whose source is
            // INACTIVE is finalized instead of started.
            pause = recorder1.state.ordinal() == 2;
            if (recorder1.inProgressRecording == null) {
              if (recorder1.sourceState == SourceInfo.State.INACTIVE) {
                // Still need to process the pending recording
                pendingRecordingFinalized = recorder1.pendingRecording;
                recorder1.pendingRecording = null;

                recorder1.onResetComplete();
              } else {
                activeRecording = recorder1.takePendingRecording(recorder1.state);
              }
            }
            break;
          case 3:
          case 7:
            throw new AssertionError("Incorrectly invoke onConfigured() in state " + recorder1.state);
          case 4:
          case 5:
            // Ordinal 5 starts and then pauses the encoder. Both 4 and 5 require the in-progress
            // recording to be persistent.
            pauseAfterStart = recorder1.state.ordinal() == 5;
            Preconditions.checkState("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording", recorder1.isInProgressRecordingPersistent());
            start = true;
            break;
          case 6:
            if (!recorder1.awaitingNewSurface) {
              throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
            }
            break;
          case 8:
            AppLog.warn("Recorder",
                "onConfigured() was invoked when the Recorder had encountered error");
            break;
          default:
            break;
        }
      }

      // startRecording runs before the encoder starts. A pause requested meanwhile is sent as a
      // PauseEvent and then cleared, so it is delivered once.
      if (start) {
        recorder1.startRecording(recorder1.currentRecording, true);
        recorder1.videoEncoder.start();
        if (recorder1.pauseRequested) {
          Recorder.Recording recording = recorder1.currentRecording;
          recording.updateEvent(
              new RecorderEvent.PauseEvent(recording.getRecordingInfo(), recorder1.getRecordingStats()), true);
          recorder1.pauseRequested = false;
        }
        if (pauseAfterStart) {
          recorder1.videoEncoder.pause();
        }
      } else if (activeRecording != null) {
        recorder1.startActiveRecording(activeRecording, pause);
      } else if (pendingRecordingFinalized != null) {
        // Reason code 4 here, compared with 7 when setup has finally failed.
        recorder1.finalizePendingRecording(pendingRecordingFinalized, 4);
      }
    }
  }

  @Override
  public void onFailure(Throwable throwable) {
    AppLog.error("Recorder", "VideoEncoder Setup error: " + throwable, throwable);
    // The count is raised before scheduling, so maxRetries 3 gives at most 3 retries, 4 attempts
    // in all. Each retry waits RETRY_DELAY_MS, then PostingRunnable passes the kind 0
    // CleanupRunnable to the sequential executor.
    if (retryState.retryCount < retryState.maxRetries) {
      retryState.retryCount++;
      CleanupRunnable retryRunnable = new CleanupRunnable(0, this);
      SequentialExecutor executor = retryState.recorder.sequentialExecutor;
      retryState.retryFuture = Executors2.scheduler().schedule(
          new PostingRunnable(0, executor, retryRunnable),
          Recorder.RETRY_DELAY_MS,
          TimeUnit.MILLISECONDS);
    } else {
      PendingRecording pendingRecordingFinalized = null;
      Recorder recorder = retryState.recorder;
      synchronized (recorder.lock) {
        switch (recorder.state.ordinal()) {
          case 1:
          case 2:
            pendingRecordingFinalized = recorder.pendingRecording;
            recorder.pendingRecording = null;
            // Fall-through
          case 0:
            recorder.setStreamId(-1);
            recorder.setState(Recorder.State.ERROR);
            break;
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
            throw new AssertionError(
                "Encountered encoder setup error while in unexpected state "
                    + recorder.state + ": " + throwable);
          default:
            break;
        }
      }

      // Finalizing happens outside the lock, with reason code 7.
      if (pendingRecordingFinalized != null) {
        recorder.finalizePendingRecording(pendingRecordingFinalized, 7);
      }
    }
  }
}
