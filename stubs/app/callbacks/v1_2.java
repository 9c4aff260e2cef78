// Stand-in for webview_flutter_android's WebChromeClient proxy: its implementation and the API holding the registrar, as the JS confirm/prompt kinds of ConnectionResultHandler and PromptResultHandler use it.
package app.callbacks;

public final class v1_2 {
    public static class b_2 {
        public Api b;
    }

    public static class Api {
        public Object a;
    }
}
