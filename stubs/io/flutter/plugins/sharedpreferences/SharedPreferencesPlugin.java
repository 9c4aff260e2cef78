// Stand-in for the shared_preferences plugin: sets up its legacy and async pigeon host APIs on the messenger, each
// method answered by the first commit's pigeon handlers; its codec reads Dart's options (type 129: [fileName]).
package io.flutter.plugins.sharedpreferences;

import android.content.Context;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;

import prefs.Options;
import prefs.PrefsHost;

public final class SharedPreferencesPlugin {
    static final String LEGACY = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
    static final String ASYNC = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.";

    /** The async API's codec: options arrive as a custom value. */
    public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type != (byte) 129) return super.readValueOfType(type, buffer);
            SharedPreferencesPigeonOptions options = new SharedPreferencesPigeonOptions();
            options.fileName = (String) ((List<?>) readValue(buffer)).get(0);
            return options;
        }
    };

    private SharedPreferencesPlugin() {
    }

    /**
     * Unlike the real shared_preferences plugin, which sets up every method of both its legacy and
     * async APIs, this stub binds only the eight channels below.
     */
    public static void register(BinaryMessenger messenger, Context context) {
        PrefsHost legacy = new PrefsHost(context);
        Options async = new Options(context);
        new BasicMessageChannel<>(messenger, LEGACY + "setDeprecatedStringList", StandardMessageCodec.INSTANCE)
                .setMessageHandler(new pigeon2.PigeonChannelHandler(15, legacy));
        new BasicMessageChannel<>(messenger, ASYNC + "setString", CODEC)
                .setMessageHandler(new pigeon2.PigeonChannelHandler(16, async));
        new BasicMessageChannel<>(messenger, LEGACY + "getAll", StandardMessageCodec.INSTANCE)
                .setMessageHandler(new pigeon.PigeonMessageHandler(14, legacy));
        new BasicMessageChannel<>(messenger, ASYNC + "setDouble", CODEC)
                .setMessageHandler(new pigeon.PigeonMessageHandler(15, async));
        new BasicMessageChannel<>(messenger, LEGACY + "setInt", StandardMessageCodec.INSTANCE)
                .setMessageHandler(new unnamed.PigeonMessageHandler(14, legacy));
        new BasicMessageChannel<>(messenger, ASYNC + "clear", CODEC)
                .setMessageHandler(new unnamed.PigeonMessageHandler(15, async));
        new BasicMessageChannel<>(messenger, ASYNC + "getString", CODEC).setMessageHandler(new app.bridge.PigeonDispatcher(21, async));
        new BasicMessageChannel<>(messenger, ASYNC + "getDouble", CODEC).setMessageHandler(new app.bridge.ChannelHandler(16, async));
    }
}
