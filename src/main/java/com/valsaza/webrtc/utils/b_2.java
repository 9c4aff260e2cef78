/*
 * Holds one target and a kind number and, when run, performs one action on the target chosen by
 * kind. The actions include ending an event stream, running a fragment action, completing a sink,
 * scheduling a session task, finishing a buffer, clearing a cache store and decrementing a usage
 * counter. Kinds 0 to 8 each have a case, and every other value takes the counter branch.
 */
package com.valsaza.webrtc.utils;

import io.flutter.plugin.common.EventChannel;

import app.componentactivity.Fragment;

import app.media.AppLog;
import app.media.Cache;

import sinks.Sink;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.g_2;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import java.util.concurrent.atomic.AtomicInteger;

import tracking.Tracker;

import push.compat.Executors2;

import pigeon.Task;

import sessions.Session;

import buffering.Buffer;

import control.UsageCounter;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ((EventChannel.EventSink) b).endOfStream();
                break;

            case 1:
                try {
                    Fragment.runAction((Fragment) b);
                } catch (IllegalStateException e) {
                    // Only these two exact messages are swallowed, so an action tried after state
                    // is saved, or with no host callback, is dropped silently; any other exception
                    // propagates.
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) throw e;
                } catch (NullPointerException e) {
                    if (!Intrinsics.areEqual(e.getMessage(),
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) throw e;
                }

                break;

            case 2:
                ((Sink) b).complete(null);
                break;

            case 3:
                ((g_2) b).c();
                break;

            case 4:
                ((Tracker.Observer) b).onChanged();
                break;

            case 5: {
                Session session = (Session) b;
                // The task runs later on the shared executor, not on this thread.
                Executors2.executor().execute(new Task(14, session));
                break;
            }

            case 6:
                ((SsMediaSource) b).A();
                break;

            case 7: {
                Buffer buffer = (Buffer) b;
                buffer.finished = true;
                buffer.finish();
                break;
            }

            case 8: {
                Cache.Store store = (Cache.Store) b;
                store.clear();
                break;
            }

            default: {
                int count = ((AtomicInteger) ((UsageCounter) b).count).decrementAndGet();
                // A warning is logged when the count drops below zero, e.g. from 0 to -1, and a
                // debug line otherwise; the count is not restored either way.
                if (count < 0) {
                    AppLog.warn(
                        "VideoUsageControl",
                        "decrementUsage: mVideoUsage = " + count + ", which is less than 0!");
                } else {
                    AppLog.debug("VideoUsageControl", "decrementUsage: mVideoUsage = " + count);
                }
                break;
            }
        }
    }
}
