// Stand-in for a library's merged lambda used as the reply of a pigeon message (its body is not in the first commit): takes Dart's reply and keeps it.
package androidx.lifecycle;

import io.flutter.plugin.common.BasicMessageChannel;

public final class e0_2 implements BasicMessageChannel.Reply<Object> {
    public final Object callback;
    public final int kind;
    public Object reply;

    public e0_2(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        this.reply = reply;
    }
}
