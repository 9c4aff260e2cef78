// Stand-in for the camerax plugin's Dart-implemented callback proxy API: its registrar and the callback it makes.
package app.webview;

public class CallbackHostApiImpl extends CallbackHostApi {
    public final Object registrar;

    public CallbackHostApiImpl(Object registrar) {
        this.registrar = registrar;
    }

    public static final class Callback {
        public final CallbackHostApiImpl api;

        public Callback(CallbackHostApiImpl api) {
            this.api = api;
        }
    }
}
