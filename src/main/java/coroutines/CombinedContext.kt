/*
 * Stores a coroutine context as a chain in which each node holds one element and everything added
 * before it in left. fold walks from the innermost left out to this node, so elements are visited
 * oldest first, while get searches from the newest back. minusKey rebuilds only the part of the
 * chain below the removed element.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

/**
 * A coroutine context made of a left context and one element.
 */
class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }

        val newLeft = left.minusKey(key)

        return when {
            // An unchanged left returns this same node, so removing an absent key allocates
            // nothing.
            newLeft === left -> this
            // When left shrinks to empty, the lone element is returned instead of a node with an
            // empty side.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this

        // A loop rather than recursion, so a long chain adds no stack depth.
        while (true) {
            val r = cur.element.get(key)
            if (r != null) return r
            val next = cur.left

            if (next is CombinedContext) cur = next
            else return next[key]
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this
        else context.fold(this, InternalPlusAccumulator())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        fun size(ctx: CoroutineContext): Int {
            var count = 0
            var cur: CoroutineContext = ctx
            while (cur is CombinedContext) {
                count++
                cur = cur.left
            }
            return count
        }

        // Counting nodes first makes a context with extra elements unequal even when every element
        // of this one is found in it.
        if (size(this) != size(other)) return false

        var cur: CoroutineContext = this
        while (cur is CombinedContext) {
            val element = cur.element
            if (other[element.key] != element) return false
            cur = cur.left
        }

        // The innermost left is expected to be a single Element; any other context there fails
        // this cast.
        cur as Element
        return other[cur.key] == cur
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Elements print oldest first, so B added after A gives "[A, B]".
     */
    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }

}
