/*
 * Keeps released instances in a fixed array used as a stack, so acquire returns the most recently
 * released one, or null when empty.
 */
package pool

import androidx.core.util.Pools.Pool

/** Implementation of a [Pool] using a simple array containing the elements */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    val elements: Array<Any?>
    var size: Int = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        elements = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = elements[lastPooledIndex] as T
            elements[lastPooledIndex] = null
            size--
            return instance
        }

        return null
    }

    override fun release(instance: T): Boolean {
        // Check that the instance is not already in the pool
        for (i in 0 until size) {
            if (elements[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        // A full pool refuses the instance: with max 2, releasing a and b returns true, c returns
        // false, and the next acquire yields b.
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }

        return false
    }
}
