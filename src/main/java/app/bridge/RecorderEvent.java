package app.bridge;

import java.util.Objects;

/** A superclass for events emitted by a {@link Recorder}. */
public abstract class RecorderEvent {

  /** Information of the recording this event belongs to. */
  public final RecordingInfo target;

  /**
   * Only target is kept, and it must be non-null; requireNonNull throws NullPointerException
   * otherwise.
   */
  public RecorderEvent(RecordingInfo target, RecordingStats stats) {
    this.target = Objects.requireNonNull(target);
  }

  public static final class StartEvent extends RecorderEvent {

    public StartEvent(RecordingInfo target,
        RecordingStats stats) {
      super(target, stats);
    }
  }

  public static final class PauseEvent extends RecorderEvent {

    public PauseEvent(RecordingInfo target,
        RecordingStats stats) {
      super(target, stats);
    }
  }

  public static final class ResumeEvent extends RecorderEvent {

    public ResumeEvent(RecordingInfo target,
        RecordingStats stats) {
      super(target, stats);
    }
  }

  public static final class StopEvent extends RecorderEvent {

    public StopEvent(RecordingInfo target,
        RecordingStats stats) {
      super(target, stats);
    }
  }

  /**
   * Event for a failed recording; code is stored exactly as given.
   */
  public static final class ErrorEvent extends RecorderEvent {

    /** The error code. */
    public final int code;

    public ErrorEvent(RecordingInfo target,
        RecordingStats stats, int code) {
      super(target, stats);
      this.code = code;
    }

  }
}
