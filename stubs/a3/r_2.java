// Plain stand-in for an unnamed library type (obfuscated a3.r_2) whose nested interface app.webview.ChannelDispatcher implements.
package a3;

public final class r_2 {
    public interface a_2 {
    }
}
