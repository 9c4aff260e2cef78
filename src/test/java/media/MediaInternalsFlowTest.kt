// Reaches the internal flow operators and kotlinx.coroutines members that are not public API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package media

import coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pool.SimplePool
import ui.ChannelFlowCollect
import ui.ChannelFlowOperatorCollect
import ui.UndispatchedContextCollector

/** The flow operators and the combined context behave as kotlinx's own; the pool acquires and releases. */
class MediaInternalsFlowTest {

    /**
     * Appends each emitted value to the given list in arrival order, so collection results can be
     * compared as lists.
     */
    private fun collector(into: MutableList<Int>) = FlowCollector<Int> { into.add(it) }

    @Test
    fun channelFlowCollectYieldsTheFlowsValues() = runBlocking {
        val flow = channelFlow { for (i in 1..50) send(i * i) }
        val got = mutableListOf<Int>()
        // The flow is cold, so the toList below runs the producer again and gives the reference
        // list, the 50 squares 1, 4, ..., 2500 in order.
        ChannelFlowCollect(collector(got), flow as ChannelFlow<Int>).invoke(this)
        assertEquals(flow.toList(), got)
    }

    @Test
    fun operatorCollectAndUndispatchedCollectorPassValuesOn() = runBlocking {
        // buffer on a plain flowOf produces a ChannelFlowOperator, which the cast on the next line
        // depends on; capacity 1 still keeps the emission order.
        val flow = flowOf(3, 1, 2).buffer(1)
        val got = mutableListOf<Int>()
        // Here the flow goes to the constructor and the collector to invoke, the reverse of
        // ChannelFlowCollect above.
        ChannelFlowOperatorCollect(flow as ChannelFlowOperator<Int, Int>).invoke(collector(got))
        assertEquals(listOf(3, 1, 2), got)

        val names = mutableListOf<String?>()
        val seen = mutableListOf<Int>()
        val downstream = FlowCollector<Int> {
            seen.add(it)
            names.add(currentCoroutineContext()[CoroutineName]?.name)
        }
        // downstream reads the name from its current context, so each recorded "ui" shows the
        // value was delivered inside the context given here and not in the caller's unnamed one.
        val undispatched = UndispatchedContextCollector(downstream, coroutineContext + CoroutineName("ui"))
        flowOf(7, 8).collect(undispatched)
        assertEquals(listOf(7, 8), seen)
        assertEquals(listOf("ui", "ui"), names)
    }

    /**
     * Folds a context into its elements in fold order, so two results are equal only with the same
     * elements in the same order.
     */
    private fun elements(context: CoroutineContext) = context.fold(listOf<CoroutineContext.Element>()) { acc, e -> acc + e }

    @Test
    fun combinedContextCombinesAsTheStandardOne() {
        val job = Job()
        val name = CoroutineName("a")
        val ours = CombinedContext(name, job)
        val theirs = job + name
        assertEquals(elements(theirs), elements(ours))
        assertSame(name, ours[CoroutineName])
        // Removing a key the context lacks returns the same instance; removing one of the two keys
        // leaves the other element by itself.
        assertSame(ours, ours.minusKey(ContinuationInterceptor))
        assertSame(job, ours.minusKey(CoroutineName))
        // Equality and hashCode do not depend on the order the two elements were given in.
        assertEquals(CombinedContext(job, name), ours)
        assertEquals(ours.hashCode(), CombinedContext(job, name).hashCode())

        // The library's + keeps the ContinuationInterceptor last, so the element order must match
        // after adding a dispatcher and after replacing the name.
        val withDispatcher = ours + Dispatchers.Default
        assertEquals(elements(theirs + Dispatchers.Default), elements(withDispatcher))
        val renamed = withDispatcher + CoroutineName("b")
        assertEquals(elements(theirs + Dispatchers.Default + CoroutineName("b")), elements(renamed))
        assertEquals("b", renamed[CoroutineName]!!.name)
        assertSame(Dispatchers.Default, renamed[ContinuationInterceptor])
        assertSame(ours, ours + kotlin.coroutines.EmptyCoroutineContext)
        // toString wraps the elements in brackets, separated by a comma and space, in fold order.
        assertEquals("[$job, $name]", ours.toString())
    }

    @Test
    fun simplePoolAcquiresLastReleasedFirst() {
        // A pool of capacity 2 starts empty, so acquire gives null.
        val pool = SimplePool<StringBuilder>(2)
        assertNull(pool.acquire())
        val a = StringBuilder("a")
        val b = StringBuilder("b")
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        // A third release while the pool is full returns false, and the later acquires show the
        // instance was not kept.
        assertEquals(false, pool.release(StringBuilder("c")))
        try {
            // Releasing an instance already in the pool must throw; the AssertionError fails the
            // test if it returns normally instead.
            pool.release(a)
            throw AssertionError("released twice")
        } catch (e: IllegalStateException) {
            assertEquals("Already in the pool!", e.message)
        }
        // Instances come back last released first: b, then a, then null once the pool is empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }
}
