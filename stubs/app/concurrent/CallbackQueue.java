// Stand-in for a camera library's callback queue: one queued request.
package app.concurrent;

public final class CallbackQueue {
    public static final class Request {
    }
}
