// Stand-in for a media player's internal message target: the playback update it hands the player.
package pigeon2;

import app.playback.PlayerCore;

public final class MessageTarget {
    public static final class PlaybackUpdate {
        public int operationAcks;
        public boolean hasDiscontinuity;
        public int discontinuityReason;
        public PlayerCore.PlaybackInfo playbackInfo;
    }
}
