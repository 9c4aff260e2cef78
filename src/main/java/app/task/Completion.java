package app.task;

/**
 * A pending result and the emitter that settles it; the lock guards the emitter.
 */
public final class Completion {
    public final Object lock = new Object();
    public final Emitter emitter;

    public Completion(Emitter emitter) {
        this.emitter = emitter;
    }
}
