// Stand-in for media3's PlayerMessage.Target and the playback update its player hands on (media3's internals).
package pigeon2;

import app.playback.PlayerCore;

public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlaybackException;

    final class PlaybackUpdate {
        public int operationAcks;
        public boolean hasDiscontinuity;
        public int discontinuityReason;
        public PlayerCore.PlaybackInfo playbackInfo;
    }
}
