// Plain stand-in for the camerax plugin's pigeon reply callback (app.webview.q2_2): [null] on success, the error
// triple on failure.
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.Arrays;
import java.util.Collections;

public final class q2_2 {
    private final BasicMessageChannel.Reply<Object> reply;

    public q2_2(BasicMessageChannel.Reply<Object> reply, int kind) {
        this.reply = reply;
    }

    public void a(Throwable error) {
        reply.reply(error == null ? Collections.singletonList(null)
                : Arrays.asList(error.getClass().getSimpleName(), error.toString(), null));
    }
}
