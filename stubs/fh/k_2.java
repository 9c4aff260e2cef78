// Plain stand-in for the camerax plugin's zoom future callback (obfuscated fh.k_2): answers Dart through q2_2.
package fh;

public final class k_2 implements futures.FutureCallback {
    private final app.webview.q2_2 callback;

    public k_2(app.webview.q2_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.a(null);
    }

    @Override
    public void onFailure(Throwable t) {
        callback.a(t);
    }
}
