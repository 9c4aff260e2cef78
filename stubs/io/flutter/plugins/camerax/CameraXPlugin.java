// Stand-in for the camera_android_camerax plugin: its instances Dart created (by identifier) and its pigeon host APIs,
// each method answered by the first commit's pigeon handlers with the receiver Dart named; its codec reads Dart's
// VideoQuality (type 129: the enum index, alone or as its one field). No camera device runs here.
package io.flutter.plugins.camerax;

import android.app.Activity;

import camerax.QualityStrategyApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraXPlugin {
    static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.";

    public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type != (byte) 129) return super.readValueOfType(type, buffer);
            Object index = readValue(buffer);
            return VideoQuality.values()[((Number) (index instanceof List ? ((List<?>) index).get(0) : index)).intValue()];
        }
    };

    public final app.webview.ProxyRegistrar registrar;
    public final Map<Long, Object> instances;
    public final QualityStrategyApi strategies = new QualityStrategyApi();
    private final BinaryMessenger messenger;
    private final Activity activity;

    private CameraXPlugin(BinaryMessenger messenger, Activity activity) {
        this.messenger = messenger;
        this.activity = activity;
        this.registrar = new app.webview.ProxyRegistrar(activity);
        this.instances = registrar.instanceManager.instances;
    }

    public static CameraXPlugin register(BinaryMessenger messenger, Activity activity) {
        CameraXPlugin plugin = new CameraXPlugin(messenger, activity);
        new BasicMessageChannel<>(messenger, PREFIX + "SystemServicesManager.pigeon_defaultConstructor", CODEC)
                .setMessageHandler((message, reply) -> {
                    SystemServicesManager manager = new SystemServicesManager();
                    manager.setActivity(plugin.activity);
                    plugin.instances.put((Long) ((List<?>) message).get(0), manager);
                    reply.reply(Collections.singletonList(null));
                });
        plugin.handler("SystemServicesManager.requestCameraPermissions", new pigeon.PigeonMessageHandler(10, new fh.d4_2()), true);
        plugin.handler("FallbackStrategy.lowerQualityThan", new pigeon.PigeonMessageHandler(5, plugin.strategies), false);
        plugin.handler("FallbackStrategy.higherQualityThan", new pigeon2.PigeonChannelHandler(3, plugin.strategies), false);
        plugin.handler("CameraSize.pigeon_defaultConstructor",
                new unnamed.PigeonMessageHandler(4, new app.webview.SizeHostApi(plugin.registrar)), false);
        plugin.handler("ResolutionStrategy.highestAvailableStrategy",
                new unnamed.PigeonMessageHandler(10, new app.webview.StrategyHostApi(plugin.registrar)), false);
        return plugin;
    }

    @SuppressWarnings("unchecked")
    private void handler(String name, BasicMessageChannel.MessageHandler<Object> handler, boolean receiver) {
        new BasicMessageChannel<>(messenger, PREFIX + name, CODEC).setMessageHandler((message, reply) -> {
            List<Object> args = new ArrayList<>((List<Object>) message);
            if (receiver) args.set(0, instances.get((Long) args.get(0)));
            handler.onMessage(args, reply);
        });
    }

    /** Hands the activity's permission result to the managers' pending requests. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Object instance : instances.values()) {
            if (instance instanceof SystemServicesManager
                    && ((SystemServicesManager) instance).b().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
