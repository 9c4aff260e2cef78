/*
 * Holds a single Runnable in a final field.
 */
package app.channel;

public final class RunnableHolder {
    public final Runnable task;

    public RunnableHolder(Runnable runnable) {
        this.task = runnable;
    }
}
