package app.media.pipeline;

/** Stand-in for the transcoder's last pipeline step, which consumes each state. */
public interface Sink extends Stage {
    StageState write(StageState.Active state, boolean z);
}
