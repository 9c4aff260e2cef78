// Stand-in for a tasks library's task completion source.
package app.tasks;

import java.util.concurrent.CompletableFuture;

public class Sink<T> {
    public final CompletableFuture<T> task = new CompletableFuture<>();

    public void setResult(T result) {
        task.complete(result);
    }

    public void setException(Exception error) {
        task.completeExceptionally(error);
    }
}
