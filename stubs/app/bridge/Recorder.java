// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback, CleanupRunnable kind 0 and
// bridge/DispatchRunnable use them (no camera runs here): its state, sessions and the recordings submitted to it.
package app.bridge;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import encoder.VideoEncoder;
import executors.SequentialExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class Recorder {
    public static final long RETRY_DELAY_MS = 1000L;

    public enum State { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR }

    public final Object lock = new Object();
    public State state = State.CONFIGURING;
    public SourceInfo.State sourceState = SourceInfo.State.ACTIVE_SURFACE;
    public final SequentialExecutor sequentialExecutor = new SequentialExecutor();
    public SurfaceOutput activeSession;
    public VideoEncoder videoEncoder;
    public Surface activeSurface;
    public final Capabilities capabilities = new Capabilities();
    public Recording inProgressRecording;
    public Recording currentRecording;
    public PendingRecording pendingRecording;
    public boolean awaitingNewSurface;
    public boolean pauseRequested;
    public boolean inProgressPersistent;
    public int streamId;
    public ListenableFuture<Void> sourceFuture;
    public final List<Recording> submitted = new ArrayList<>();
    /** The source of its media spec, as the camerax plugin reads it. */
    public Object specSource;

    public static Object currentValue(Object source) {
        return source;
    }

    public void onRecordingSubmitted(Recording recording) {
        submitted.add(recording);
    }

    public ListenableFuture<Void> getSourceFuture() { return sourceFuture; }
    /**
     * Stores any state with no checks, unlike CameraX's Recorder, which throws when asked to move
     * into the state it already holds.
     */
    public void setState(State state) { this.state = state; }
    public void setStreamId(int streamId) { this.streamId = streamId; }
    public void onSurfaceUpdated(Surface surface) { activeSurface = surface; }
    public void onResetComplete() { state = State.IDLING; }
    public boolean isInProgressRecordingPersistent() { return inProgressPersistent; }
    public RecordingStats getRecordingStats() { return null; }

    public Recording takePendingRecording(State from) {
        PendingRecording pending = pendingRecording;
        pendingRecording = null;
        return pending == null ? null : new Recording();
    }

    /**
     * Ignores persistent and starts no encoder or muxer; only the state and record change.
     */
    public void startRecording(Recording recording, boolean persistent) { inProgressRecording = recording; state = State.RECORDING; }
    public void startActiveRecording(Recording recording, boolean paused) { currentRecording = recording; startRecording(recording, false); }
    /**
     * Only records the reason; CameraX instead sends the recording's listener a finalize event
     * carrying that error.
     */
    public void finalizePendingRecording(PendingRecording recording, int reason) { recording.finalizedWith = reason; }

    public static class Capabilities {
        public Object value;
        public void setValue(Object value) { this.value = value; }
    }

    public static class Recording {
        public RecorderEvent lastEvent;
        public RecordingInfo getRecordingInfo() { return null; }
        public void updateEvent(RecorderEvent event, boolean notify) { lastEvent = event; }
    }

    public static class RetryState {
        public Recorder recorder;
        public core.SurfaceRequest surfaceRequest;
        public Object timebase;
        public int retryCount;
        public int maxRetries;
        public boolean cancelled;
        public ScheduledFuture<?> retryFuture;
    }
}
