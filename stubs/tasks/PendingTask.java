// Stand-in for a tasks library's pending task: its result.
package tasks;

public interface PendingTask<T> {
    T getResult();
}
