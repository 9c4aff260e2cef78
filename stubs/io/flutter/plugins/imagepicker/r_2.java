// Stand-in for the image_picker plugin's pigeon result (obfuscated r_2): answers Dart with [value] or [code, message, null].
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;

public final class r_2 {
    private final ArrayList<Object> out;
    private final BasicMessageChannel.Reply<Object> reply;

    @SuppressWarnings("unchecked")
    public r_2(ArrayList<Object> out, BasicMessageChannel.Reply<?> reply) {
        this.out = out;
        this.reply = (BasicMessageChannel.Reply<Object>) reply;
    }

    public void success(Object value) {
        out.add(0, value);
        reply.reply(out);
    }

    public void b(Throwable error) {
        String code = error instanceof o_2.d_2 ? ((o_2.d_2) error).code : error.getClass().getSimpleName();
        reply.reply(new ArrayList<>(Arrays.asList(code, error.getMessage(), null)));
    }
}
