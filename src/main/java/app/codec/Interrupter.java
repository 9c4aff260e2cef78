package app.codec;

/**
 * Stands in an AsyncStep's state while a canceller interrupts its thread.
 */
public final class Interrupter implements Runnable {
    public final AsyncStep task;
    public volatile Thread owner;

    public Interrupter(AsyncStep task) {
        this.task = task;
    }

    public static void setOwner(Interrupter interrupter, Thread thread) {
        interrupter.owner = thread;
    }

    @Override
    public void run() {
    }

    @Override
    public String toString() {
        return String.valueOf(task);
    }
}
