// Stand-in for the path_provider plugin: holds the app's context and sets up its pigeon host API on the messenger,
// each method answered by the first commit's pigeon handlers.
package io.flutter.plugins.pathprovider;

import android.content.Context;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

public class PathProviderPlugin implements Messages.PathProviderApi {
    public Context context;

    public static PathProviderPlugin register(BinaryMessenger messenger, Context context) {
        PathProviderPlugin plugin = new PathProviderPlugin();
        plugin.context = context;
        String prefix = "dev.flutter.pigeon.path_provider_android.PathProviderApi.";
        new BasicMessageChannel<>(messenger, prefix + "getApplicationSupportPath", StandardMessageCodec.INSTANCE)
                .setMessageHandler(new pigeon2.PigeonChannelHandler(13, plugin));
        new BasicMessageChannel<>(messenger, prefix + "getTemporaryPath", StandardMessageCodec.INSTANCE)
                .setMessageHandler(new pigeon.PigeonMessageHandler(13, plugin));
        return plugin;
    }
}
