// Stand-in for the webview_flutter plugin's JavaScript channel: its API and that API's registrar.
package app.callbacks;

public class JavaScriptChannelHost {
    public final Api api;

    public JavaScriptChannelHost(Object registrar) {
        this.api = new Api(registrar);
    }

    public static final class Api {
        public final Object registrar;

        Api(Object registrar) {
            this.registrar = registrar;
        }
    }
}
