// Stand-in for the flutter_image_compress plugin's request: the method call and its reply.
package app.media;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ImageEncodeRequest {
    public final MethodCall call;
    public final MethodChannel.Result result;

    public ImageEncodeRequest(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    public void reply(Object value) {
        result.success(value);
    }
}
