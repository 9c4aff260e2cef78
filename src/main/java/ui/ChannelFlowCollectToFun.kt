// Reaches kotlinx.coroutines members that are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package ui

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

internal class ChannelFlowCollectToFun<T>(
    private val flow: ChannelFlow<T>
) : suspend (ProducerScope<T>) -> Unit {

    /**
     * Producer body: sends each value of the flow into the ProducerScope channel that
     * ChannelFlowCollect creates. The protected collectTo is reached through the flow's own
     * collectToFun, which calls it.
     */
    override suspend operator fun invoke(scope: ProducerScope<T>) = flow.collectToFun.invoke(scope)
}
