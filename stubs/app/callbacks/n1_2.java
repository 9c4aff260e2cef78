// Stand-in for webview_flutter_android's pigeon call result (value, failure, whether it failed), as the JS confirm/prompt kinds of ConnectionResultHandler and PromptResultHandler use it.
package app.callbacks;

public final class n1_2 {
    public final Object b;
    public final Throwable c;
    public final boolean d;

    public n1_2(Object value, Throwable failure) {
        this.b = value;
        this.c = failure;
        this.d = failure != null;
    }
}
