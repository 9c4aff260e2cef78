// Stand-in for webview_flutter_android's pigeon API registrar: messenger, codec and instance manager.
package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.IdentityHashMap;
import java.util.Map;

public class BaseApiRegistrar {
    public BinaryMessenger messenger;
    public final InstanceManager instanceManager = new InstanceManager();

    /**
     * Plain StandardMessageCodec here, unlike the plugin's pigeon codec, which writes instances as
     * identifiers.
     */
    public MessageCodec<Object> codec() {
        return StandardMessageCodec.INSTANCE;
    }

    public static final class InstanceManager {
        public final Map<Object, Long> instances = new IdentityHashMap<>();

        public boolean containsInstance(Object instance) {
            return instances.containsKey(instance);
        }
    }
}
