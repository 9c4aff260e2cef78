/*
 * Link in a chain of task and executor pairs, joined through the mutable next field; EMPTY holds a
 * null task and a null executor.
 */
package app.codec;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode();
    public ExecutionNode next;
    public final Executor executor;
    public final Runnable task;

    public ExecutionNode() {
        this.task = null;
        this.executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}
