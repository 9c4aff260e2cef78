// Stand-in for the camerax plugin's pigeon_newInstance reply state: the callback Dart's reply completes.
package app.webview;

public class Channel {
    public final Object callback;

    public Channel(Object callback) {
        this.callback = callback;
    }
}
