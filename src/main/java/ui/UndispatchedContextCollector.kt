// Reaches kotlinx.coroutines members that are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * Wraps collector so that each emit runs it in context on the current thread, without dispatching
 * to another thread.
 */
internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once and reused by every emit, so the thread-local elements of context are not
     * looked up again for each value.
     */
    private val contextState = threadContextElements(context)
    private val emitRef = EmitRef(collector)

    override suspend fun emit(value: T) = withContextUndispatched(context, value, contextState, emitRef)

    private class EmitRef<T>(
        private val collector: FlowCollector<T>
    ) : suspend (T) -> Unit {
        // Passed as the block that withContextUndispatched runs for each value.
        override suspend operator fun invoke(value: T) = collector.emit(value)
    }
}
