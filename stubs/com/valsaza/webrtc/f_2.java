// Plain stand-in for an unnamed runnable (obfuscated com.valsaza.webrtc.f_2) that hands a session its update's completer.
package com.valsaza.webrtc;

import camera2.Session;

public final class f_2 implements Runnable {
    private final int kind;
    private final Session session;
    private final Object completer;

    public f_2(int kind, Session session, Object completer) {
        this.kind = kind;
        this.session = session;
        this.completer = completer;
    }

    @Override
    public void run() {
        session.completer = completer;
    }
}
