// Plain stand-in for the flutter_webrtc plugin's method handler (not served): f hands it the result to answer.
package com.valsaza.webrtc;

import com.valsaza.webrtc.utils.AnyThreadResult;

public class MethodCallHandlerImpl {
    public AnyThreadResult pending;

    public static void f(MethodCallHandlerImpl handler, AnyThreadResult result) {
        handler.pending = result;
    }
}
