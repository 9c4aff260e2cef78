// Reaches kotlinx.coroutines members that are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

internal class ChannelFlowCollect<T>(
    private val collector: FlowCollector<T>,
    private val flow: ChannelFlow<T>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An optional channel is produced as a buffered one
        val capacity = if (flow.capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else flow.capacity
        val block = ChannelFlowCollectToFun(flow)
        // ATOMIC start runs the producer body even if the scope is already cancelled, so the
        // flow's collectTo always begins. The producer coroutine class is private to kotlinx, so
        // its internal produce builder makes the channel and starts it.
        val coroutine = scope.produce(flow.context, capacity, flow.onBufferOverflow, CoroutineStart.ATOMIC, null, block)
        // emitAll consumes the channel, cancelling the producer when collection ends or throws.
        collector.emitAll(coroutine)
    }
}
