// Guava's ListenableFuture under its renamed name ia.q_2 (e = addListener).
package ia

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

typealias q_2 = ListenableFuture<Any?>

fun ListenableFuture<*>.e(listener: Runnable, executor: Executor) = addListener(listener, executor)
