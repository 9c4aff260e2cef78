// Stand-in for a library's R8-merged class (its other bodies are not in the first commit): as the reply of a pigeon
// message it takes Dart's reply and keeps it; its static l builds the one-entry property map that the encoders'
// field descriptors are made of.
package androidx.lifecycle;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.HashMap;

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

    public static HashMap l(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
