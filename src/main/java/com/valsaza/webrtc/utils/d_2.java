/*
 * Defers one of two calls, chosen by kind, until run. Kind 0 passes the stored strings and value
 * to AnyThreadSink.b, and any other kind forwards a camera capture-completed event to a capture
 * callback's delegate.
 */
package com.valsaza.webrtc.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import capture.Camera;

public final class d_2 implements Runnable {
    public final int a;

    public final Object b, c, d, e;

    public d_2(
        final Object target, final Object session, final Object request, final Object result, final int kind) {
        this.a = kind;
        this.b = target;
        this.c = session;
        this.d = request;
        this.e = result;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AnyThreadSink.b(
                    (AnyThreadSink) b, (String) c, (String) d, e);
                break;

            default: {
                Camera.CaptureCallback callback = (Camera.CaptureCallback) b;
                CameraCaptureSession session = (CameraCaptureSession) c;
                CaptureRequest request = (CaptureRequest) d;
                TotalCaptureResult result = (TotalCaptureResult) e;
                // The stored session, request and result reach the delegate unchanged, on
                // whichever thread runs this task.
                callback.delegate.onCaptureCompleted(session, request, result);
                break;
            }
        }
    }
}
