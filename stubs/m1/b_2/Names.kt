// androidx.concurrent's CallbackToFutureAdapter under its renamed names (m1.b_2.*).
package m1.b_2

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

typealias a_2 = CallbackToFutureAdapter.Completer<Any?>
typealias c_2 = CallbackToFutureAdapter.Resolver<Any?>

fun a(resolver: c_2) = CallbackToFutureAdapter.getFuture(resolver)
fun a_2.a(runnable: Runnable, executor: Executor) = addCancellationListener(runnable, executor)
