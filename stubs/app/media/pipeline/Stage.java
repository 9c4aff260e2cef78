package app.media.pipeline;

/**
 * Stand-in for a transcoder pipeline step of the earlier 0.10 shape these files were built
 * against (the served transcoder names it Step, with other members): the channel it exposes,
 * the stage it hands its output to, and its release.
 */
public interface Stage {
    Stage getSelf();

    void release();

    void setNext(Stage next);
}
