package app.concurrent;

import android.os.Handler;

import fi.l_2;

import gi.j_2;

import rh.k_2;

public final class HandlerPostFunction extends j_2 implements l_2 {
    public final HandlerHolder host;

    public HandlerPostFunction(HandlerHolder handlerHolder) {
        super(1);
        this.host = handlerHolder;
    }

    @Override
    public final Object c(Object d) {
        // Throws ClassCastException unless given a Number. The work runs later on the handler's
        // thread, not within this call.
        double value = ((Number) d).doubleValue();
        Handler handler = (Handler) this.host.handler;
        handler.post(new SoundChannelConfig(this.host, value));
        return k_2.a;
    }
}
