// Plain stand-in for the camerax plugin's PendingRecording proxy API (app.webview.r3_2): a starts a recording.
package app.webview;

public class r3_2 {
    public Object a(app.bridge.u_2 recording, d5_2 listener) {
        return recording;
    }
}
