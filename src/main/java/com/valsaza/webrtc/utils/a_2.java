/*
 * Defers one of two calls, chosen by kind, until run. Kind 0 passes the stored strings and value
 * to AnyThreadResult.a, and any other kind forwards a dispatcher event to the listener's outer
 * event listener.
 */
package com.valsaza.webrtc.utils;

import android.util.Pair;

import pigeon2.Dispatcher;

import events.Callback;
import events.Request;
import events.Result;

public final class a_2 implements Runnable {
    public final int a;

    public final Object b, c, d, e;

    public a_2(Object target, Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AnyThreadResult.a((AnyThreadResult) b, (String) c, (String) d, e);
                break;

            default: {
                Dispatcher.Listener listener = (Dispatcher.Listener) b;
                Pair pair = (Pair) c;
                Request request = (Request) d;
                Callback callback = (Callback) e;
                // The pair carries the event's Integer and its Result.Event; a field of the wrong
                // type fails with ClassCastException only when the task runs.
                listener.outer.eventListener.notifyEvent((Integer) pair.first, (Result.Event) pair.second, request, callback);
                break;
            }
        }
    }
}
