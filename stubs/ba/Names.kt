// play-services-tasks' Task and listeners under their renamed names (ba.*).
package ba

import com.google.android.gms.tasks.Task

typealias d_2 = com.google.android.gms.tasks.OnCompleteListener<Any?>
typealias e_2 = com.google.android.gms.tasks.OnFailureListener
typealias i_2 = Task<Any?>

fun Task<Any?>.k() = isSuccessful
fun Task<Any?>.g(): Any? = result
fun Task<Any?>.f() = exception
