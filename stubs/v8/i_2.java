// Plain stand-in for an unnamed library type (obfuscated v8.i_2) whose nested interface app.webview.ChannelDispatcher implements.
package v8;

public final class i_2 {
    public interface a_2 {
    }
}
