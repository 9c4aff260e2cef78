// Stand-in for a tasks library's continuation run on a finished task.
package tasks;

public interface TaskContinuation<T, R> {
    R then(PendingTask<T> task) throws Exception;
}
