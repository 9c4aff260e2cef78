// Stand-in for the video_player plugin: sets up its pigeon host API on the messenger, each method answered by the
// first commit's pigeon handlers; its codec reads Dart's creation options (type 129: [uri, formatHint, httpHeaders]).
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import playback.Impl;

public final class VideoPlayerPlugin {
    static final String PREFIX = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.";

    public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        @SuppressWarnings("unchecked")
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type != (byte) 129) return super.readValueOfType(type, buffer);
            List<?> fields = (List<?>) readValue(buffer);
            CreationOptions options = new CreationOptions();
            options.uri = (String) fields.get(0);
            options.formatHint = (String) fields.get(1);
            options.httpHeaders = (Map<String, String>) fields.get(2);
            return options;
        }
    };

    private VideoPlayerPlugin() {
    }

    public static Impl register(BinaryMessenger messenger) {
        Impl players = new Impl();
        players.messenger = messenger;
        new BasicMessageChannel<>(messenger, PREFIX + "create", CODEC).setMessageHandler(new pigeon2.PigeonChannelHandler(18, players));
        new BasicMessageChannel<>(messenger, PREFIX + "setMixWithOthers", CODEC).setMessageHandler(new pigeon.PigeonMessageHandler(17, players));
        return players;
    }

    /** Sets up a created player's instance API (its channels end in the player's id). */
    public static void instanceApi(BinaryMessenger messenger, long id, lh.c0_2 player) {
        String prefix = "dev.flutter.pigeon.video_player_android.VideoPlayerInstanceApi.";
        new BasicMessageChannel<>(messenger, prefix + "setPlaybackSpeed." + id, CODEC)
                .setMessageHandler(new app.bridge.PigeonDispatcher(23, player));
        new BasicMessageChannel<>(messenger, prefix + "pause." + id, CODEC).setMessageHandler(new app.bridge.ChannelHandler(17, player));
    }
}
