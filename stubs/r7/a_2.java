// Plain stand-in for flutter_image_compress's file handler (obfuscated r7.a_2): Dart's call arguments (e.b) and
// the reply that c_2 kind 13 answers with the written path or null.
package r7;

import io.flutter.plugin.common.MethodChannel;

public class a_2 {
    public final Call e;
    public final MethodChannel.Result result;

    public a_2(Object arguments, MethodChannel.Result result) {
        this.e = new Call(arguments);
        this.result = result;
    }

    public void a(Object value) {
        result.success(value);
    }

    public static final class Call {
        public final Object b;

        Call(Object arguments) {
            this.b = arguments;
        }
    }
}
