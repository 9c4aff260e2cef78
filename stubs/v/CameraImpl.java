// Plain stand-in for CameraX's camera implementation (obfuscated v): no camera device runs here; it keeps
// the attached use cases and the camera state that the app's merged runnable reads and sets.
package v;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraImpl {
  public enum State {
    RELEASED, RELEASING, CLOSED, INITIALIZED, PENDING_OPEN, CLOSING, OPENING, REOPENING, REOPENING_QUIRK, OPENED, CONFIGURED
  }

  public final UseCaseRegistry useCaseRegistry = new UseCaseRegistry();
  public final Control control = new Control();
  public final StateCallback stateCallback = new StateCallback();
  public final Reopener reopener = new Reopener();
  public final List<Object> pendingCloses = new ArrayList<>();
  public final List<String> log = new ArrayList<>();
  public State state = State.INITIALIZED;
  public Object cameraDevice;
  public Object captureSession;
  public boolean sessionOpen;

  public void debugLog(String message, Throwable error) {
    log.add(message);
  }

  public void setState(State state) {
    this.state = state;
  }

  public void refreshSessionConfig() {}

  public void applySessionConfig() {}

  public void restartRepeating() {}

  public void tryOpenCamera() {}

  public void syncCaptureSession() {}

  public void openCaptureSession() {
    sessionOpen = true;
  }

  public Object newCaptureSession() {
    sessionOpen = false;
    return new Object();
  }

  public void finishClose() {
    state = State.INITIALIZED;
  }

  public void closeCamera() {
    cameraDevice = null;
  }

  public interface UseCaseInfo {
    String getId();

    Class<?> getUseCaseType();
  }

  public static final class UseCaseRegistry {
    public final Map<String, Boolean> attachments = new LinkedHashMap<>();

    public boolean isAttached(String id) {
      return attachments.containsKey(id);
    }

    public Collection<String> activeEntries() {
      List<String> active = new ArrayList<>();
      for (Map.Entry<String, Boolean> entry : attachments.entrySet()) if (entry.getValue()) active.add(entry.getKey());
      return active;
    }

    public Collection<String> attachedEntries() {
      return new ArrayList<>(attachments.keySet());
    }
  }

  public static final class Control {
    public final PreviewHelper previewHelper = new PreviewHelper();
    public final ActiveFlag activeFlag = new ActiveFlag();
    public boolean active;
    public boolean sessionActive;

    public void setActive(boolean active) {
      this.active = active;
    }

    public void resetState() {}

    public void setSessionActive(boolean active) {
      sessionActive = active;
    }
  }

  public static final class PreviewHelper {
    public Object pendingSurface;
  }

  public static final class ActiveFlag {
    public boolean active;
  }

  public static final class StateCallback {
    public boolean cancelScheduledReopen() {
      return false;
    }
  }

  public static final class Reopener {
    public Attempt pendingAttempt;

    public void cancel() {
      if (pendingAttempt != null) pendingAttempt.cancelled.set(true);
    }
  }

  public static final class Attempt {
    public final AtomicBoolean cancelled = new AtomicBoolean();
  }
}
