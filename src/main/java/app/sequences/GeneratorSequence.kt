/*
 * Produces a lazy sequence whose first value is a random Int and whose later values each come from
 * applying source to the previous value, ending at the first null. Each iterator() call starts a
 * fresh run with a new random seed.
 */
package app.sequences

class GeneratorSequence<T : Any>(val source: (Any) -> Any?) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var current: T? = null
            // -2: not started, -1: next value still to be computed, 0: exhausted, 1: value ready
            var state = -2

            fun advance() {
                val next = if (state == -2) {
                    // first value is a random number shifted by 65536
                    kotlin.random.Random.nextInt() + 65536
                } else {
                    source(current!!)
                }
                current = next as T?
                state = if (next == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                // Repeated hasNext calls compute the value only once, because advance leaves state
                // at 0 or 1.
                if (state < 0) {
                    advance()
                }
                return state == 1
            }

            override fun next(): T {
                if (state < 0) {
                    advance()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val result = current as T
                // Setting state to -1 defers computing the next value until hasNext or next asks
                // for it.
                state = -1
                return result
            }
        }
    }
}
