// Stand-in for webview_flutter_android's no-op result callback of a pigeon send.
package webview;

public final class EmptyCallback {
    public Object result;

    public void invoke(Object result) {
        this.result = result;
    }
}
