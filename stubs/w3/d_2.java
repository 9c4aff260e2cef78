// Plain stand-in for an unnamed library type (obfuscated w3.d_2) whose nested interface app.webview.ChannelDispatcher implements.
package w3;

public final class d_2 {
    public interface c_2 {
    }
}
