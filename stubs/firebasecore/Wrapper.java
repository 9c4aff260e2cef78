// Stand-in for the firebase_core plugin's pigeon result: answers Dart with [value] or the wrapped error.
package firebasecore;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

public final class Wrapper {
    private final ArrayList<Object> out;
    private final BasicMessageChannel.Reply<Object> reply;

    @SuppressWarnings("unchecked")
    public Wrapper(ArrayList<Object> out, BasicMessageChannel.Reply<?> reply) {
        this.out = out;
        this.reply = (BasicMessageChannel.Reply<Object>) reply;
    }

    public void success(Object value) {
        out.add(0, value);
        reply.reply(out);
    }

    public void error(Throwable error) {
        reply.reply(Pigeon.wrapError(error));
    }
}
