// Stand-in for the pigeon reply listener the webview plugin hands Dart's reply to (the engine's BasicMessageChannel carries the message).
package channel;

public final class MessageChannel {
    public interface Listener {
        void onMessage(Object reply);
    }
}
