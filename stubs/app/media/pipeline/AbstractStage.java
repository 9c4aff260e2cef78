package app.media.pipeline;

/**
 * Stand-in for the transcoder's data step: a stage that passes each state on, mapped by advance,
 * to the next stage it was given.
 */
public abstract class AbstractStage<T> implements Stage {
    public final int id;
    public Stage next;

    public AbstractStage(int id) {
        this.id = id;
    }

    public abstract StageState<T> advance(StageState.Active<T> state, boolean z);

    @Override
    public Stage getSelf() {
        return this;
    }

    @Override
    public void setNext(Stage next) {
        this.next = next;
    }

    @Override
    public void release() {
    }
}
