// Plain stand-in for an unnamed media library's source registry (obfuscated pigeon2): its forwarding
// listener hands each event to the registry's dispatcher, which calls the callback with the index and key.
package pigeon2;

import v3.Callback;
import v3.Result;

public class SourceRegistry {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static class EventDispatcher {
        public void dispatch(int index, Result.Key key, Callback callback) {
            callback.onEvent(index, key);
        }
    }

    public class ForwardingListener {
        public final SourceRegistry this$0 = SourceRegistry.this;
    }
}
