package app.media.sample;

import app.media.codec.Sample;
import app.media.pipeline.AbstractStage;
import app.media.pipeline.StageState;
import app.media.track.Track;
import app.util.transform.LongTransform;
import gi.Intrinsics;

/**
 * Rewrites each chunk's timestamp through the timeline mapping for this stage's track.
 */
public final class ReaderStage extends AbstractStage {
    public final Track track;
    public final LongTransform timeline;

    public ReaderStage(Track track, LongTransform timeline) {
        super(1);
        Intrinsics.checkNotNullParameter(track, "track");
        this.track = track;
        this.timeline = timeline;
    }

    @Override // app.media.pipeline.AbstractStage
    public final StageState<ReaderData> advance(StageState.Active<ReaderData> state, boolean z) {
        Intrinsics.checkNotNullParameter(state, "state");
        // A finished state passes through with its timestamp untouched.
        if (state instanceof StageState.Done) {
            return state;
        }
        Object obj = state.value;
        Sample.Chunk chunk = ((ReaderData) obj).chunk;
        long timeUs = ((ReaderData) obj).chunk.timeUs;
        // The chunk is changed in place, so the same state object comes back carrying the mapped
        // time.
        chunk.timeUs = this.timeline.apply(this.track, timeUs);
        return state;
    }
}
