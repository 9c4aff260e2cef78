// Stand-in for a media player's core: the playback info, masking and pending-update state that playback updates change.
package app.playback;

import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int maskingIndex;
    public long maskingPositionMs;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public final List<Holder> holderSnapshots = new ArrayList<>();
    public final Period period = new Period();
    public PlaybackInfo appliedInfo;

    public static class Timeline {
        /**
         * Always empty in this stub; media3's Timeline is empty only when it has no windows.
         */
        public boolean isEmpty() {
            return true;
        }

        public Period getPeriodByUid(Object uid, Period period) {
            return period;
        }
    }

    public static class Period {
        public long positionInWindowUs;
    }

    public static class MediaPeriodId {
        public Object periodUid;
        public int adGroupIndex = -1;

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }

    public static class PlaybackInfo {
        public Timeline timeline = new Timeline();
        public MediaPeriodId periodId = new MediaPeriodId();
        public long positionUs;
        public long startPositionUs;
    }

    public static class Holder {
        public Timeline timeline;
    }

    public int currentIndex() {
        return maskingIndex;
    }

    /**
     * Only stores info in this stub; the other arguments are ignored and no listeners are told.
     */
    public void applyPlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long oldPositionUs, int mediaItemTransitionReason, boolean repeatCurrent) {
        appliedInfo = info;
        playbackInfo = info;
    }
}
