/*
 * Wraps a numeric job code, a target object and an argument in one Runnable, so that many small
 * deferred jobs can share a single class. run() picks a branch by the code, casts b and c to the
 * types that branch expects and calls into them. Codes 0 to 16 each have a fixed branch, and any
 * other code forwards c to the main activity's share event sink. If the code and the argument
 * types do not match, the casts throw ClassCastException when run() executes. Several branches end
 * by completing a future, task source or result object, and route thrown exceptions into it
 * instead of letting them escape.
 */
package com.valsaza.webrtc.utils

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.Surface

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import c0.b2_2

import com.google.firebase.messaging.FirebaseMessaging
import com.callenix.app.MainActivity

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.CountDownLatch

import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

import u0.f_2
import u0.g_2

import vb.r_2

import x2.j0_2

import za.e_2

/**
 * Runs one of several tasks, selected by [a], on the target [b] with the argument [c].
 */
class c_2(val a: Int, val b: Any?, val c: Any?) :
    Runnable {

    override fun run() {
        // run reads only the three constructor values, so running the same instance twice repeats
        // the same branch on the same objects.
        when (a) {
            0 -> {
                AnyThreadSink.a(b as AnyThreadSink?, c)
            }
            1 -> {
                val target = b as d.ComponentActivity?
                val payload = c as d.OnBackPressedDispatcher?
                target!!.a.a(d.h_2(payload, target))
            }
            2 -> {
                val target = b as d1.i_2
                val payload = c as CallbackToFutureAdapter.Completer<Any?>?
                try {
                    // Only ordinals 0 and 1 start the release sequence; for any other ordinal the
                    // completer is still set to null, so the caller's future finishes either way.
                    val ordinal = target.g.ordinal
                    if (ordinal == 0 || ordinal == 1) {
                        target.b(null)
                        target.e.b.getAndSet(true)
                        val worker = target.d
                        // getAndSet(true) returns the old flag, so the worker task is queued only
                        // by the first caller that flips it; later runs skip the execute.
                        if (!worker.b.getAndSet(true)) {
                            worker.d.execute(b0.d_2(6, worker))
                        }
                        target.d()
                        target.c(d1.i_2.c_2.RELEASED)
                    }
                    // Completing with null signals success only after every release step has
                    // returned; any Throwable from those steps goes to setException instead.
                    payload!!.set(null)
                } catch (e: Throwable) {
                    payload!!.setException(e)
                }
            }

            3 -> {
                val target = b as e3.u_2?
                val payload = c as InterruptedException?
                target!!.h.b(j0_2(payload))
            }
            4 -> {
                val target = b as String?
                val payload = c as TaskCompletionSource<Void?>
                try {
                    val target1 = e_2.e(target)
                    try {
                        // An IllegalStateException from this call is swallowed and still counts as
                        // success, while any exception from the lookup on the line above fails the
                        // task.
                        target1.b()
                    } catch (e: IllegalStateException) {
                        // a failure here is ignored
                    }
                    payload.setResult(null)
                } catch (e: Exception) {
                    payload.setException(e)
                }
            }
            5 -> {
                val target = b as h3.k_2
                val payload = c as Exception?
                target.b.`this$0`.t.S(payload)
            }
            6 -> {
                val target = b as hd.b_2
                val payload = c as Exception?
                if (target.a != null) {
                    // Reports error code "-1" with the exception's message, and only when target.a
                    // is non-null; otherwise the exception is dropped.
                    target.a!!.error("-1", payload!!.message, payload)
                }
            }
            7 -> {
                val target = b as ig.u_2?
                val payload = c as List<*>?
                if (target!!.h != null) {
                    target.h!!.success(
                        mapOf(
                            "name" to "barcode",
                            "data" to payload
                        )
                    )
                }
                // Clearing h after the reply means a later run on the same target sends nothing,
                // so the result is answered at most once.
                target.h = null
            }

            8 -> {
                val target = b as lf.d_2?
                val payload = c as CountDownLatch

                target!!.c()
                // The latch is counted down only after c() returns, so a thread waiting on it
                // resumes after that work; if c() throws, the count is never reduced.
                payload.countDown()
            }
            9 -> {
                val target = b as m3.b_2.b_3?
                val payload = c as Uri?

                target!!.i = false
                // The flag i is cleared before d is called, so d already sees it as false.
                target.d(payload)
            }
            10 -> {
                val target = b as ne.d_2
                val payload = c as oe.b_2?
                target.d(payload)
            }
            11 -> {
                EglRenderer.a(b as EglRenderer?, c as Runnable?)
            }
            12 -> {
                VideoFileRenderer.a(b as VideoFileRenderer?, c as VideoFrame?)
            }
            13 -> {
                val target = b as r7.a_2
                val context = c as Context
                // The arguments list is read by position, indices 0 to 10; a shorter list or a
                // wrong element type throws before any file is opened.
                val arguments = target.e.b as List<Any>
                val src = arguments[0] as String
                val desWidth = arguments[1] as Int
                val desHeight = arguments[2] as Int
                val quality = arguments[3] as Int
                val dst = arguments[4] as String
                val desFormat = arguments[5] as Int

                val autoAdjustDegree = arguments[6] as Boolean
                // The degree stays 0 unless auto-adjust is on and reading the source file
                // succeeds.
                var dstDegree = 0
                if (autoAdjustDegree) {
                    val srcFile = File(src)
                    try {
                        val ei = n2.a_2(srcFile.absolutePath)
                        dstDegree = ei.n()
                    } catch (e: Exception) {
                        // the degree stays 0 when it cannot be read
                    }
                }
                val targetDegree = arguments[7] as Int
                val minThumbSide = arguments[8] as Boolean
                val inSample = arguments[9] as Int
                val nativeDegree = arguments[10] as Int
                // The scaler is looked up by the value at index 7; a missing entry takes the else
                // branch and reports null.
                val scaler = u7.a_2.a.get(targetDegree)
                if (scaler != null) {
                    var desSize = desWidth
                    var e = desHeight
                    // For a degree other than 90 or 270, the two sizes are swapped before the
                    // call. With width 800 and height 600: degree 0 passes 800 then 600, and
                    // degree 90 passes 600 then 800.
                    if (dstDegree != 90 && dstDegree != 270) {
                        val temp = e
                        e = desSize
                        desSize = temp
                    }
                    // The value at index 5 is added to the read degree, e.g. 0 + 90 gives 90.
                    val allDegree = desFormat + dstDegree
                    val stream: OutputStream
                    try {
                        stream = FileOutputStream(File(dst))
                    } catch (e1: java.lang.Exception) {
                        if (q7.a_2.c) {
                            e1.printStackTrace()
                        }
                        // If the output file cannot be opened, null is reported and the branch
                        // returns before the try, so there is no stream to close.
                        target.a(null)
                        return
                    }
                    try {
                        scaler.b(
                            context,
                            src,
                            stream,
                            e,
                            desSize,
                            quality,
                            allDegree,
                            minThumbSide,
                            inSample,
                            nativeDegree
                        )
                        // The destination path is reported only after the scaler returns; any
                        // exception reports null instead, and the finally closes the stream on
                        // both paths.
                        target.a(dst)
                    } catch (e1: Exception) {
                        if (q7.a_2.c) {
                            e1.printStackTrace()
                        }
                        target.a(null)
                    } finally {
                        stream.close()
                    }
                } else {
                    // Logs and reports null without creating the destination file.
                    c0.a1_2.e("No support format.")
                    target.a(null)
                }
            }
            14 -> {
                val target = b as g_2
                val requestPreview = c as b2_2
                target.e++
                val previewFrame = target.a
                val frontFacing = requestPreview.f
                val size = requestPreview.b
                v0.d_2.d(previewFrame.a, true)
                v0.d_2.c(previewFrame.c)
                // The texture name comes from n for front-facing requests and from o otherwise.
                val texName = if (frontFacing) previewFrame.n else previewFrame.o
                val texture = SurfaceTexture(texName)
                // The buffer size is set to the requested size before the Surface is built on this
                // texture.
                texture.setDefaultBufferSize(size.width, size.height)
                val cancelSource = Surface(texture)
                requestPreview.b(
                    cancelSource,
                    target.c,
                    f_2(target, texture, cancelSource)
                )

                // A front-facing texture is only stored in i. A back-facing one is stored in j and
                // gets target as its frame-available listener on target.d's handler.
                if (frontFacing) {
                    target.i = texture
                } else {
                    target.j = texture
                    texture.setOnFrameAvailableListener(target, target.d)
                }
            }
            15 -> {
                val target = b as FirebaseMessaging
                val payload = c as TaskCompletionSource<Void?>
                try {
                    val rpc = target.d
                    val bundle = Bundle()
                    bundle.putString("delete", "1")
                    // Sends a bundle with "delete" = "1" and scope "*" and blocks this thread
                    // until the returned task finishes; a failure skips the local removal.
                    Tasks.await(rpc.a(rpc.c(r_2.b(rpc.a), "*", bundle)))
                    val _token = FirebaseMessaging.e(target.c)
                    val senderId = target.f()
                    val subtype = r_2.b(target.a)
                    // The removal runs while holding the lock on the store object, and it removes
                    // only the entry keyed by sender id and subtype.
                    synchronized(_token) {
                        val key = com.google.firebase.messaging.a_2.a(senderId, subtype)
                        val editor = _token.a.edit()
                        editor.remove(key)
                        editor.commit()
                    }
                    // Success is reported only after the remote call and the local commit both
                    // return.
                    payload.setResult(null)
                } catch (e: Exception) {
                    payload.setException(e)
                }
            }
            16 -> {
                // A null result object makes this branch do nothing.
                val target = b as io.flutter.plugin.common.MethodChannel.Result?
                val payload = c as String?
                target?.success(payload)
            }
            else -> {
                // Reached for every code other than 0 to 16; if the share event sink is null,
                // nothing is sent.
                val target = b as MainActivity
                val payload = c as String?
                target.shareEventSink?.success(payload)
            }
        }
    }
}
