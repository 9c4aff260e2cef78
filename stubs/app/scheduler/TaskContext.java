// Stand-in for a futures library's task context: the completer a task's outcome is set on.
package app.scheduler;

import java.util.concurrent.CompletableFuture;

public class TaskContext {
    public final Completer completer = new Completer();

    public static final class Completer {
        public final CompletableFuture<Object> future = new CompletableFuture<>();

        public boolean set(Object value) {
            return future.complete(value);
        }

        public boolean setException(Throwable error) {
            return future.completeExceptionally(error);
        }
    }
}
