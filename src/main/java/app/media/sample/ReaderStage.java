/*
 * A pipeline stage that remaps each chunk's presentation time through a LongTransform for one
 * track type. It edits the chunk in place and returns the same state object.
 */
package app.media.sample;

import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.source.DataSource;
import app.media.pipeline.AbstractStage;
import app.media.pipeline.StageState;
import app.util.transform.LongTransform;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderStage extends AbstractStage<ReaderData> {
    public final TrackType track;
    public final LongTransform timeline;

    public ReaderStage(TrackType track, LongTransform timeline) {
        super(1);
        Intrinsics.checkNotNullParameter(track, "track");
        this.track = track;
        this.timeline = timeline;
    }

    @Override // app.media.pipeline.AbstractStage
    public final StageState<ReaderData> advance(StageState.Active<ReaderData> state, boolean z) {
        Intrinsics.checkNotNullParameter(state, "state");
        // A Done state is passed on without its chunk's time being remapped.
        if (state instanceof StageState.Done) {
            return state;
        }
        Object obj = state.value;
        DataSource.Chunk chunk = ((ReaderData) obj).chunk;
        long timeUs = ((ReaderData) obj).chunk.timeUs;
        // The time is read before being overwritten. For example, a transform that shifts by 1000
        // would turn 2000 into 3000.
        chunk.timeUs = this.timeline.apply(this.track, timeUs);
        return state;
    }
}
