// Stand-in for the camerax plugin's requestCameraPermissions reply (obfuscated fh.c4_2): answers Dart with
// [null] when granted, or [[code, description]] (the error's fields) when not.
package fh;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;

public final class c4_2 {
    private final int kind;
    private final BasicMessageChannel.Reply<Object> reply;

    @SuppressWarnings("unchecked")
    public c4_2(int kind, BasicMessageChannel.Reply<?> reply) {
        this.kind = kind;
        this.reply = (BasicMessageChannel.Reply<Object>) reply;
    }

    public void a(r_2 error) {
        reply.reply(Collections.singletonList(error == null ? null : Arrays.asList(error.code, error.description)));
    }
}
