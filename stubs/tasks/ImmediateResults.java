// Stand-in for a futures library's shared already completed empty result.
package tasks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class ImmediateResults {
    public static final Future<Object> EMPTY = CompletableFuture.completedFuture(null);

    private ImmediateResults() {
    }
}
