// Stand-in for webview_flutter_android's pigeon reply adapter: hands the reply to its callback.
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import webview.EmptyCallback;

public final class Pigeon2ReplySender implements BasicMessageChannel.Reply<Object> {
    private final EmptyCallback callback;

    public Pigeon2ReplySender(EmptyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        callback.invoke(reply);
    }
}
