// Stand-in for the camerax/webview plugins' pigeon_newInstance reply state: the Kotlin callback Dart's reply completes.
package camerax;

public class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
