// Reaches kotlinx.coroutines members that are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl

internal class ChannelFlowOperatorCollect<T, R>(
    private val flowOperator: ChannelFlowOperator<T, R>
) {

    /**
     * Collects the upstream flow straight into collector with no channel; only
     * ChannelFlowOperatorImpl passes the cast, anything else throws ClassCastException. Its
     * protected flow is reached through dropChannelOperators, which returns it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<R>) {
        (flowOperator as ChannelFlowOperatorImpl<R>).dropChannelOperators().collect(collector)
    }
}
