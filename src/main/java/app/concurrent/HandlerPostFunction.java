/*
 * Converts its numeric argument to a double and posts a SoundChannelConfig built from the holder
 * and that value onto the holder's handler.
 */
package app.concurrent;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HandlerPostFunction extends Lambda implements Function1 {
    public final HandlerHolder host;

    public HandlerPostFunction(HandlerHolder handlerHolder) {
        super(1);
        this.host = handlerHolder;
    }

    @Override
    public final Object invoke(Object d) {
        // A non-Number argument throws ClassCastException here.
        double value = ((Number) d).doubleValue();
        Handler handler = (Handler) this.host.handler;
        handler.post(new SoundChannelConfig(this.host, value));
        return Unit.INSTANCE;
    }
}
