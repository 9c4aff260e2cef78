// Plain stand-in for a CameraX state tracker (obfuscated h1): its status and log tag, the callback that
// notifies listeners, and the observers with the executors that get its current value.
package h1;

import java.util.HashMap;
import java.util.Map;

public class StateTracker {
    public enum Status { OK, ERROR }

    public Status status = Status.OK;
    public String tag = "StateTracker";

    public class Callback {
        public final StateTracker this$0 = StateTracker.this;
    }

    public static class ObserverMap {
        public final Map<Object, java.util.concurrent.Executor> executors = new HashMap<>();
        public Object current;
    }
}
